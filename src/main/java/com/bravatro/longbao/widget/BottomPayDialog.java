/*
 * Bottom sheet for a top-up payment. It shows an amount, lets the user pick one of two pay types
 * by tapping a row, and passes the amount and type to a registered callback when submit is tapped.
 * The constructor inflates the layout, docks the window full-width at the bottom and sends all
 * three views to one click handler; setMoney fills in the amount afterwards. The dialog does not
 * close itself on submit, so the callback decides what happens next.
 */
package com.bravatro.longbao.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravatro.longbao.R;

/*
 * 功能描述： 自定义充值底部弹框
 * 1.实现 OnClickListener 接口
 * 2.继承 Dialog
 */
public class BottomPayDialog extends Dialog implements View.OnClickListener {

    /**
     * Null until setMoney is called, and then passed to the callback exactly as given.
     */
    private String moneyNum;
    /**
     * Starts as "zfb" and changes only when a pay row is tapped.
     */
    private String PAYTYPE = "zfb";  //wx 微信，zfb 支付宝
    private Context mContext;
    private TextView mTv_money_pay;
    private ImageView mIv_cb_wx;
    private ImageView mIv_cb_zfb;
    private ConstraintLayout mLayout_wx;
    private ConstraintLayout mLayout_zfb;
    private Button mBtn_submit;
    private OnPaySubmitClick mSubmitClick;

    public interface OnPaySubmitClick {
        void onPay(String money, String payType);
    }

    public BottomPayDialog(Context context) {
        this(context, R.style.bottomPayDialog);
    }

    /**
     * The content view is built here, so the view fields are ready before any setter such as
     * setMoney runs.
     */
    public BottomPayDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        setDialogContentView();
        setCanceledOnTouchOutside(true);
    }

    /**
     * 设置显示的弹窗的值
     * @param money
     */
    public void setMoney(String money) {
        this.moneyNum = money;
        // For example, setMoney("50") shows "￥50"; the string is not parsed or checked.
        mTv_money_pay.setText("￥" + moneyNum);
    }

    private void setDialogContentView() {
        // 获得dialog的view:
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_dialog_pay, null);
        // 添加到contentView当中
        setContentView(contentView);
        // 获得dialog的window窗口
        Window window = getWindow();
        // 设置window参数
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        // Must follow setContentView, and makes the sheet span the screen width while its height
        // follows the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 宽度持平

        mTv_money_pay = $(contentView, R.id.tv_money_pay);
        mLayout_wx = $(contentView, R.id.layout_wx);
        mIv_cb_wx = $(contentView,R.id.iv_cb_wx);
        mIv_cb_zfb = $(contentView, R.id.iv_cb_zfb);
        mLayout_zfb = $(contentView, R.id.layout_zfb);
        mBtn_submit = $(contentView, R.id.btn_submit);
        // 监听事件
        mLayout_wx.setOnClickListener(this);
        mLayout_zfb.setOnClickListener(this);
        mBtn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row tap records the type and swaps the two check images, so only the chosen row
        // shows as selected.
        switch (v.getId()) {
            case R.id.layout_wx:
                PAYTYPE = "wx";
                mIv_cb_wx.setImageResource(R.mipmap.iv_pay_select);
                mIv_cb_zfb.setImageResource(R.mipmap.iv_pay_unselect);
                break;
            case R.id.layout_zfb:
                PAYTYPE = "zfb";
                mIv_cb_wx.setImageResource(R.mipmap.iv_pay_unselect);
                mIv_cb_zfb.setImageResource(R.mipmap.iv_pay_select);
                break;
            case R.id.btn_submit:
                // With no callback registered, a submit tap does nothing.
                if (mSubmitClick != null) {
                    mSubmitClick.onPay(moneyNum,PAYTYPE);
                }
                break;
        }
    }

    /**
     * 简化findViewById书写
     * @param parentView
     * @param id
     * @param <T>
     * @return
     */
    protected  <T extends View> T $(View parentView,int id){
        // The element type is taken from the assignment target, so a wrong target type fails with
        // ClassCastException at the caller.
        if(parentView==null){
            return null;
        }
        return parentView.findViewById(id);
    }

    /**
     * 设置确定按钮的监听，返回当前选择的支付方式
     * @param clickListener
     */
    public void setOnPaySubmitClick(OnPaySubmitClick clickListener){
        this.mSubmitClick = clickListener;
    }
}
