/*
 * Modal consent dialog: a text link opens ys.html in ContentActivity, and the cancel and enter
 * buttons dismiss it and report to an optional listener. Enter also records the "ys" Once flag
 * before calling onOk, so callers checking Once.beenDone("ys") skip the dialog afterwards. Views
 * are looked up in onCreate, which Dialog runs on the first show, so the listener can be set any
 * time before a button is pressed.
 */
package com.evtetec.wsp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtetec.wsp.Constans;
import com.evtetec.wsp.R;
import com.evtetec.wsp.activity.ContentActivity;

import jonathanfinerty.once.Once;

public class YSDialog extends Dialog{
    private Context mContext;
    OnDialogClickListener mOnDialogClickListener;

    TextView mTvYsXQ;
    TextView mTvUserYsXQ;
    Button mBtnCancel;
    Button mBtnEnter;


    public YSDialog(Context context) {
        super(context);
        this.mContext=context;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        mOnDialogClickListener=onDialogClickListener;
    }

    public interface OnDialogClickListener{
        void onCancel(View view);
        void onOk(View view);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ys);
        mTvYsXQ=findViewById(R.id.dialog_ys_tv_xq);
        mTvUserYsXQ=findViewById(R.id.dialog_userys_tv_xq);
        mBtnCancel=findViewById(R.id.dialog_ys_btn_cancel);
        mBtnEnter=findViewById(R.id.dialog_ys_btn_enter);
        // Blocks back-press and outside-touch dismissal, so only the two buttons close the dialog.
        setCancelable(false);
        mTvYsXQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the dialog's context to start the activity, leaving the dialog open behind
                // it.
                Intent intent = new Intent(getContext(), ContentActivity.class);
                intent.putExtra("url","file:///android_asset/ys.html");
                intent.putExtra("title","隐私协议");
                intent.putExtra("fragmentid",Constans.fragment_web);
                getContext().startActivity(intent);
            }
        });

        //取消点击
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is optional; without one, cancel only dismisses.
                if (mOnDialogClickListener!=null) mOnDialogClickListener.onCancel(v);
            }
        });
        //确认点击
        mBtnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Marked before onOk, so the flag is already set when the caller reacts; cancel
                // never marks it, so the dialog shows again next launch.
                Once.markDone("ys");
                if (mOnDialogClickListener!=null) mOnDialogClickListener.onOk(v);
            }
        });

    }
}
