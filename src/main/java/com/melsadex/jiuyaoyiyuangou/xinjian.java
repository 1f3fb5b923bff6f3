/*
 * Shows an edit screen whose back, save and cancel buttons each just close it; save also shows a
 * confirmation toast, and nothing is stored by this code. The static context and instance fields
 * stay null until onCreate runs.
 */
package com.melsadex.jiuyaoyiyuangou;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class xinjian extends Activity implements DialogInterface.OnClickListener{
    public static String ifupdate;
    /**
     * Set in onCreate to the latest created screen; the save toast uses it as its context.
     */
    public static Context mcontx = null;
    /**
     * Replaced by each newly created screen, so it points at the most recent one.
     */
    static xinjian m_instance=null;
    LinearLayout btn_back,btn_baocun,btn_quxiao;
    String txtSearch;
    RelativeLayout btn_layer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xinjian);
        mcontx=this;
        m_instance=this;


        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xinjian.this.finish();
            }
        });
//        保存
        btn_baocun = findViewById(R.id.btn_baocun);
        btn_baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only requests closing, so the toast line below still runs.
                xinjian.this.finish();
                Toast.makeText(xinjian.mcontx,"保存成功！",1000).show();
            }
        });

        btn_quxiao = findViewById(R.id.btn_quxiao);
        btn_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xinjian.this.finish();
            }
        });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
