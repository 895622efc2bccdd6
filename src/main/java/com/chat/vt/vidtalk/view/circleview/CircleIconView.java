/*
 * Shows an avatar image with a VIP badge in a RelativeLayout inflated from a layout resource. The
 * constructor reads the default avatar and the badge size from styled attributes. init then loads
 * the real avatar URL through GlideUtils and shows or hides the badge.
 */
package com.chat.vt.vidtalk.view.circleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.utils.SizeUtils;
import com.chat.vt.vidtalk.R;

public class CircleIconView extends RelativeLayout {

  private Context context;
  private ImageView ivIcon, ivVip;

  public CircleIconView(Context context) {
    this(context, null);
  }

  public CircleIconView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircleIconView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    setupViews(context, attrs);
  }

  private void setupViews(Context context, AttributeSet attrs) {
    LayoutInflater.from(context).inflate(R.layout.layout_circle_icon, this, true);
    ivIcon = (ImageView) findViewById(R.id.iv_icon);
    ivVip = (ImageView) findViewById(R.id.iv_vip);

    // Index 0 is the default avatar resource; if it is not set, default_boy is used.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIconView);
    int resIcon = typedArray.getResourceId(0, R.mipmap.default_boy);
    ivIcon.setImageResource(resIcon);
    float dimensionVipWidth = typedArray.getDimension(2, SizeUtils.dp2px(23));
    // Index 1 is the height and 2 the width, each 23dp when unset.
    float dimensionVipHeight = typedArray.getDimension(1, SizeUtils.dp2px(23));
    ViewGroup.LayoutParams layoutParams = ivVip.getLayoutParams();
    layoutParams.height = (int) dimensionVipHeight;
    layoutParams.width = (int) dimensionVipWidth;
    ivVip.setLayoutParams(layoutParams);
    // The TypedArray must be recycled after its values are read, and it is not used after this
    // point.
    typedArray.recycle();
  }

  /**
   * Returns this, so a call can be chained after finding the view. A VIP avatar gets the stroked
   * background and a visible badge; any other avatar gets a plain colour and the badge takes no
   * space.
   */
  public CircleIconView init(String icon, boolean isVip, boolean isCircle) {
    GlideUtils.loadIcon(context, icon, ivIcon, isCircle);
    if (isVip) {
      ivIcon.setBackgroundResource(R.drawable.bg_icon_stoke);
      ivVip.setVisibility(View.VISIBLE);
    } else {
      ivIcon.setBackgroundResource(R.color.black_2b3);
      ivVip.setVisibility(View.GONE);
    }
    return this;
  }

}
