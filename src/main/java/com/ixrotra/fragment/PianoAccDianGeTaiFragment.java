/*
 * Builds the piano accompaniment song-request page from one POST request: a banner carousel, three
 * category entries and a grid of albums. onCreate gets the shared Volley queue. onCreateView
 * inflates the layout, wires the listeners in initView, sends doPost, then binds convenientBanner
 * through ButterKnife. The response handler turns the banner list into carousel pages via
 * initLoopView and the album list into grid data, and picAccAlbum is the list that onItemClick
 * indexes. onResume and onPause start and stop the carousel's auto-turning and mark the page's
 * start and end for analytics.
 */
package com.ixrotra.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.PianoAccGradingActivity;
import com.ixrotra.activity.PianoAccGradingListActivity;
import com.ixrotra.activity.PianoAccMusicActivity;
import com.ixrotra.adapter.PianoAccDianGeGridAdapter;
import com.ixrotra.bean.MusicBanner;
import com.ixrotra.bean.PianoAccGradingListBean;
import com.ixrotra.utils.DisplayUtil;
import com.ixrotra.utils.GlideUtil;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.widgets.GridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PianoAccDianGeTaiFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener
{
    private GridView gridView;
    private PianoAccDianGeGridAdapter opeanalbumAdapter;
    private RequestQueue requestQueue;
    /**
     * Albums shown in the grid. The response replaces this list as a whole and the same list goes
     * to the adapter, so grid positions match the indexes used in onItemClick.
     */
    private List<PianoAccGradingListBean> picAccAlbum;


    /**
     * 轮播图相关
     */
    private List<MusicBanner> bannerList;//轮播图数据


    @BindView(R.id.convenient_banner)
    ConvenientBanner convenientBanner;


    private LinearLayout layout_kaoji, layout_liuxing, layout_yishu;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        requestQueue = VolleyUtils.getQueue(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_pianoacc_diangetai, container, false);
        initView(view);
        // The request is asynchronous and Volley delivers its response later on the main thread,
        // so the ButterKnife bind below has already set convenientBanner by the time initLoopView
        // uses it.
        doPost();
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Creates empty lists so the adapter and carousel have data before the reply arrives, then
     * finds the grid and the three category layouts and routes their clicks to this fragment's
     * onClick and onItemClick.
     */
    private void initView(View view)
    {
        bannerList = new ArrayList<>();
        picAccAlbum = new ArrayList<>();
        gridView = (GridView) view.findViewById(R.id.gridview_fragment_diangetai);
        opeanalbumAdapter = new PianoAccDianGeGridAdapter(getActivity(), picAccAlbum);
        layout_kaoji = (LinearLayout) view.findViewById(R.id.pianoacc_diangetai_kaojilayout);
        layout_liuxing = (LinearLayout) view.findViewById(R.id.pianoacc_diangetai_liuxinglayout);
        layout_yishu = (LinearLayout) view.findViewById(R.id.pianoacc_diangetai_yishulayout);
        layout_kaoji.setOnClickListener(this);
        layout_liuxing.setOnClickListener(this);
        layout_yishu.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    /**
     * Sends one POST with an empty parameter map to Constants.USING_LIBRARY plus
     * Constants.PAINOACC_SHOUYE. When success is true it reads result.bannerList and
     * result.picAccAlbum; when it is false the page keeps its empty lists.
     */
    private void doPost()
    {
    	imageViews.clear();
    	dots.clear();
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, Constants.USING_LIBRARY + Constants.PAINOACC_SHOUYE, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                try
                {
                    MyLog.e("ljw", response.toString());
                    // getString and getBoolean throw JSONException when a key is missing, so any
                    // absent field, such as errorCode, message or totleCount, aborts the whole
                    // update and only prints the stack trace.
                    JSONObject obj = new JSONObject(response);
                    String errorCode = obj.getString("errorCode");
                    String message = obj.getString("message");
                    Boolean success = obj.getBoolean("success");
                    if (success)
                    {
                        JSONObject jsonresult = obj.getJSONObject("result");
                        JSONArray jsonResultBanner = jsonresult.getJSONArray("bannerList");
                        JSONArray jsonResultpicAccAlbum = jsonresult.getJSONArray("picAccAlbum");
                        String totleCount = jsonresult.getString("totleCount");
                        Gson gson = new Gson();
                        TypeToken<List<MusicBanner>> typeToken = new TypeToken<List<MusicBanner>>()
                        {
                        };
                        // The TypeToken carries the generic type Gson needs to build a List of
                        // MusicBanner objects. The carousel is rebuilt from this new list right
                        // away.
                        bannerList = gson.fromJson(jsonResultBanner.toString(), typeToken
                                .getType());
                        initLoopView();
                        TypeToken<List<PianoAccGradingListBean>> typeToken1 = new TypeToken<List<PianoAccGradingListBean>>()
                        {
                        };

                        // The field is replaced rather than filled, so setData must pass the new
                        // list to the adapter. The adapter is attached to the grid only on this
                        // success path.
                        picAccAlbum = gson.fromJson(jsonResultpicAccAlbum.toString(), typeToken1
                                .getType());
                        opeanalbumAdapter.setData(picAccAlbum);
                        gridView.setAdapter(opeanalbumAdapter);
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {

            	// When isActive is false no toast is shown; otherwise a failed request shows a
            	// short network-problem toast and the page stays empty.
            	if(!isActive)
                    return;
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        requestQueue.add(request);
    }


    @Override
    public void onClick(View v)
    {
        // Each category opens a list screen with a type code and a title. The graded-exam entry
        // goes to PianoAccGradingListActivity with type 1; the popular and art entries both open
        // PianoAccMusicActivity and differ only by type 3 or 2.
        switch (v.getId())
        {
            case R.id.pianoacc_diangetai_kaojilayout:
                Intent intent = new Intent(getActivity(), PianoAccGradingListActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("title", "考级曲目");
                startActivity(intent);
                break;
            case R.id.pianoacc_diangetai_liuxinglayout:
                Intent intent1 = new Intent(getActivity(), PianoAccMusicActivity.class);
                intent1.putExtra("type", "3");
                intent1.putExtra("title", "流行歌曲");
                startActivity(intent1);
                break;
            case R.id.pianoacc_diangetai_yishulayout:
                Intent intent2 = new Intent(getActivity(), PianoAccMusicActivity.class);
                intent2.putExtra("title", "艺术歌曲");
                intent2.putExtra("type", "2");
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

        // Dispatches on the album's type string. Type 11 opens PianoAccGradingActivity with extra
        // id, type 10 opens PianoAccMusicActivity with extra albumId, and any other type does
        // nothing. For example, an album of type 10 with id 5 starts the music screen with albumId
        // 5 and its name as title.
        if (picAccAlbum.get(position).getType().equals("11"))//考级
        {

            Intent intent = new Intent(getActivity(), PianoAccGradingActivity.class);
            intent.putExtra("id", picAccAlbum.get(position).getId());
            intent.putExtra("title", picAccAlbum.get(position).getName().toString());
            startActivity(intent);
        } else if (picAccAlbum.get(position).getType().equals("10"))//曲目
        {
            Intent intent = new Intent(getActivity(), PianoAccMusicActivity.class);
            intent.putExtra("albumId", picAccAlbum.get(position).getId());
            intent.putExtra("title", picAccAlbum.get(position).getName().toString());
            startActivity(intent);
        }
    }

    /**
     * 轮播图相关启动
     */
    @Override
    public void onResume()
    {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("钢琴伴奏点歌台"); //统计页面
        // Auto-turns the carousel every 3000 ms while the page is visible; onPause stops it.
        convenientBanner.startTurning(3000);

    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("钢琴伴奏点歌台");
        convenientBanner.stopTurning();
    }

    /**
     * 加载图片
     */
    private List<ImageView> imageViews = new ArrayList<>();

    // 装点点的View列表
    private List<View> dots = new ArrayList<>();


    /**
     * 初始化轮播图
     */
    private void initLoopView()
    {

        // Hands bannerList to the carousel with a creator that makes one ImageHolderView per page.
        // The two indicator images, the small and big dot, are centered horizontally. Each
        // successful response calls this again and replaces the pages.
        convenientBanner.setPages(new CBViewHolderCreator<ImageHolderView>()
        {
            @Override
            public ImageHolderView createHolder()
            {
                return new ImageHolderView();
            }
        }, bannerList).setPageIndicator(new int[]{R.mipmap.dot_small, R.mipmap.dot_big}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    /**
     * Page holder for the carousel. createView builds the page's ImageView and keeps it in
     * imageView, then UpdateUI fills that same view for the banner at a position, so UpdateUI
     * relies on createView having run first.
     */
    public class ImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<MusicBanner>
    {


        private ImageView imageView;

        public ImageHolderView()
        {
        }

        @Override
        public View createView(Context context)
        {
            //用代码创建轮播图片控件
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, DisplayUtil.dip2px(getContext(), 150)));
            return imageView;
        }


        @Override
        public void UpdateUI(Context context, int position, final MusicBanner data)
        {
            // Each call sets both the image and the click target, so the view opens the
            // androidLink of the banner it currently shows. data is final so the listener can
            // capture it.
            GlideUtil.normLoadImage(context, data.getPic(), imageView);

            //设置点击事件
            imageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    IntentAllActivityHelper.androidLink(mContext, data.getAndroidLink());
                }
            });
        }
    }

    @Override
    public String getFragmentTitle()
    {
        return "点歌台";
    }


}
