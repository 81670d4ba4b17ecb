/*
 * Holds a fixed, process-wide list of five HouseBean entries, each built from the same three
 * drawable resource ids. The list is filled once when the class is first loaded and is handed out
 * by getList.
 */
package com.synerel.fargao.project.musicbase.db;

import com.synerel.fargao.project.musicbase.bean.HouseBean;
import com.ixrotra.R;

import java.util.ArrayList;
import java.util.List;

public class HouseDB {

  /**
   * This field is public and mutable, so any caller that edits it changes what every later getList
   * call returns.
   */
  public static List<HouseBean> list;

  static {
    list = new ArrayList<>();
    list.add(new HouseBean(R.drawable.icon_house_yue_li, R.drawable.icon_bg_entry, R.drawable.icon_text_entry));
    list.add(new HouseBean(R.drawable.icon_house_yue_li, R.drawable.icon_bg_entry, R.drawable.icon_text_entry));
    list.add(new HouseBean(R.drawable.icon_house_yue_li, R.drawable.icon_bg_entry, R.drawable.icon_text_entry));
    list.add(new HouseBean(R.drawable.icon_house_yue_li, R.drawable.icon_bg_entry, R.drawable.icon_text_entry));
    list.add(new HouseBean(R.drawable.icon_house_yue_li, R.drawable.icon_bg_entry, R.drawable.icon_text_entry));
  }

  /**
   * Returns the shared list itself, not a copy.
   */
  public static List<HouseBean> getList() {
    return list;
  }

}
