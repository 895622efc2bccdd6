/*
 * A LinearLayout subclass that keeps a list of FaceEntity items and counts pages of eight over it,
 * with an inner BaseFragment subtype declared alongside.
 */
package com.chat.vt.vidtalk.ui.face;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.chat.baselib.base.BaseFragment;
import com.chat.vt.vidtalk.ui.face.entity.FaceEntity;

import java.util.ArrayList;
import java.util.List;

public class Text extends LinearLayout {
    private Context context;
    private List<FaceEntity> faceEntities;

    public Text(Context context) {
        super(context);
    }

    public Text(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Text(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void init(Context context){
        this.context=context;
        this.faceEntities=new ArrayList<>();
    }

    /**
     * Divides the entry count by eight, then adds one more page whenever the quotient is nonzero:
     * 17 entries give 2 then 3, 8 entries give 1 then 2, and fewer than 8 give 0. It reads
     * faceEntities, which only init assigns.
     */
    private int getPage(){
        int page=faceEntities.size()/8;
        if(page!=0){
            page++;
        }
        return page;
    }

    private void setData(){

    }

    @SuppressLint("ValidFragment")
    class FaceFragment extends BaseFragment{

        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected void init() {

        }

        @Override
        protected void loadData() {

        }
    }
}
