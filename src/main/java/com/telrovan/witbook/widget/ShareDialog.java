/*
 * Presents four share actions and a cancel row from the dialog_share layout, forwarding each tap
 * to an OnClickBack method. The constructor does not show the popup, so the caller must show it.
 * Construction dims the activity window to alpha 0.6 through windowParams, and dismissal sets the
 * same params back to 1, both posted to the UI thread.
 */
package com.telrovan.witbook.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrovan.witbook.R;

public class ShareDialog extends PopupWindow {
    Activity activity;
    WindowManager.LayoutParams windowParams;
    private View contentView;
    LinearLayout shareLayoutD,shareLayoutE,shareLayoutF,shareLayoutG;

    public interface OnClickBack {
    	void onShareSecond();
    	void onShareFirst();
    	void onShareThird();
        void onCancel();
		void onShareFourth();
    }
    public ShareDialog(Activity activity,final OnClickBack onClickBack) {
        super(activity);
        this.activity=activity;
        windowParams = activity.getWindow().getAttributes();
        windowParams.alpha = 0.6f;// 非全透明
        this.activity.runOnUiThread(() ->applyDimming());
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		contentView = inflater.inflate(R.layout.dialog_share, null);  
        setContentView(contentView); 
        shareLayoutD=contentView.findViewById(R.id.shareLayoutD);
        shareLayoutE=contentView.findViewById(R.id.shareLayoutE);
        shareLayoutF=contentView.findViewById(R.id.shareLayoutF);
        shareLayoutG=contentView.findViewById(R.id.shareLayoutG);
        TextView cancelLayout=contentView.findViewById(R.id.cancelLayout);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);  
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);//true可点外边消失，穿透事件
        this.setAnimationStyle(R.style.PopupAnimation);  
        // ARGB with alpha 0xB0, a mostly opaque black behind the content.
        ColorDrawable dw = new ColorDrawable(0xB0000000);  
        this.setBackgroundDrawable(dw);
		this.setOnDismissListener(() ->onDismissed());
	    // Cancel only notifies the callback. Neither it nor the share rows dismiss the popup
	    // themselves.
	    cancelLayout.setOnClickListener((View v) ->{
	    	if(onClickBack!=null)
	    		onClickBack.onCancel();
	    });
	    // The row letters do not follow the method order: D calls onShareThird, E onShareSecond, F
	    // onShareFirst and G onShareFourth. With a null callback the share rows get no listeners.
	    if(onClickBack!=null){
		    shareLayoutD.setOnClickListener((View v) ->{
		    	onClickBack.onShareThird();
		    });
		    shareLayoutE.setOnClickListener((View v) ->{
		    	onClickBack.onShareSecond();
		    });
		    shareLayoutF.setOnClickListener((View v) ->{
		    	onClickBack.onShareFirst();
		    });
		    shareLayoutG.setOnClickListener((View v) ->{
		    	onClickBack.onShareFourth();
		    });	    	
	    }
    }
   
    private void applyDimming() {
    	activity.getWindow().setAttributes(windowParams);//调深背景
    }
    private void onDismissed() {
		  // Use runOnUiThread () to ensure that it is executed in the main UI thread  
		activity.runOnUiThread(() ->restoreWindowAlpha());//调整透明度
    }
    /**
     * Alpha 1 undoes the 0.6 set in the constructor on the same windowParams object.
     */
    private void restoreWindowAlpha() {
		windowParams.alpha = 1f;  
    	activity.getWindow().setAttributes(windowParams);
    }
  
}
