/*
 * A RelativeLayout that, after normal layout, moves the child tagged "right" 50 px to the right of
 * the child tagged "left". In DOWN mode the right child's top is placed at the left child's
 * vertical middle. In UP mode its position is measured up from the parent's bottom using the left
 * child's bottom edge. setOrientation picks the mode, which starts as DOWN. Other children keep
 * their RelativeLayout positions.
 */
package com.synerel.fargao.project.musicbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class GameTypeViewGroup extends RelativeLayout {

    /**
     * Tags are compared with equals, so a child's tag must be exactly the String "left" or
     * "right".
     */
    private final  String LEFT="left";
    private final String RIGHT="right";
    /**
     * The gap in pixels between the left child's right edge and the right child.
     */
    public final int L_R_P = 50 ;


    public static final  int  DOWN =0;
    public static final int  UP = 1;


    /** 子控件的布局方向，DOWN 或 UP */
    private  int ORIENTATION ;


    public GameTypeViewGroup(Context context) {
        this(context,null);
    }

    public GameTypeViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GameTypeViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 设定Orientation值，不是 DOWN 或 UP 时抛出RuntimeException*/
    public void setOrientation ( int orientation){
        // Only DOWN and UP are accepted, and the new value takes effect at the next layout pass.
        if (orientation == DOWN || orientation == UP){
            this.ORIENTATION = orientation ;
        }else {
            throw  new RuntimeException("超出设置");
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // This runs after RelativeLayout has placed every child, so it overrides where the right
        // child was put.
        switch (ORIENTATION){
            case DOWN :
                setDownLayout();
                break;
            case UP :
                setUpLayout()  ;
                break;

        }

    }

    /** 子控件向下布局 */
    private void setDownLayout() {
        int childCount = getChildCount() ;
        View right_view = null ;
        int left_left = 0 ;
        int left_top=0;
        int left_width = 0 ;
        int  left_height = 0;
        for (int i = 0;i < childCount ;i++){
            View child = getChildAt(i);
            Object  tag = child.getTag();
            // If several children carry the same tag, the last one in child order wins. With no
            // "left" child, all values stay 0 and the right child lands at x 50.
            if (LEFT.equals(tag)){
                left_width = child.getMeasuredWidth();
                left_height = child.getMeasuredHeight();
                left_left = child.getLeft() ;
                left_top =child.getTop() ;
            }else if (RIGHT.equals(tag)){
                right_view = child ;
            }
        }

        if (right_view!=null){
            // For example, with the left child at left 10, width 100, top 20 and height 60, the
            // right child goes to x 160 and top 50.
            int  left =  left_left +left_width +L_R_P;
            int top =left_top + left_height/2 ;
            right_view.layout(left,top,left+right_view.getMeasuredWidth(),top+right_view.getMeasuredHeight());
        }

    }

    /** 设置子控件向上布局*/
    private void setUpLayout() {
        int childCount = getChildCount() ;
        View right_view = null ;
        int left_left = 0 ;
        int left_top=0;
        int left_width = 0 ;
        int  left_height = 0;
        for (int i = 0;i < childCount ;i++){
            View child = getChildAt(i);
            Object  tag = child.getTag();
            if (LEFT.equals(tag)){
                left_width = child.getMeasuredWidth();
                left_height = child.getMeasuredHeight();
                left_left = child.getLeft() ;
                // In UP mode the left child's bottom edge is stored here, not its top.
                left_top =child.getBottom() ;
            }else if (RIGHT.equals(tag)){
                right_view = child ;
            }
        }

        if (right_view!=null){

            int  left =  left_left +left_width +L_R_P ;

            // This is the distance from the parent's bottom. With a left child bottom of 80, left
            // height 60, right height 40 and parent height 400, top = 400 - (80 + 30 + 40) = 250
            // and bottom = 290.
            int top =left_top +left_height/2 + right_view.getMeasuredHeight();
            top =getHeight() - top;
            int bottom = top +right_view.getMeasuredHeight();
            right_view.layout(left,top, left+right_view.getMeasuredWidth(),bottom);
        }

    }


}
