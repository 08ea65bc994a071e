/*
 * English–Chinese dictionary screen. The typed word is lowercased and sent as an HTTP GET to an
 * online dictionary API that answers in JSON. Gson parses the reply into a KingEnDicRequest, and
 * setData renders it into the name, phonetic, meaning and inflection views. Each phonetic label
 * holds its audio URL in its view tag and plays it through a single MediaPlayer, which preparePlay
 * replaces on each tap and onDestroy releases. The result layout stays visible only while the last
 * lookup found a word.
 */
package com.evtetec.wsp.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.evtetec.wsp.R;
import com.evtetec.wsp.bean.KingEnDicRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;

public class DicSearchActivity extends AppCompatActivity {

    Toolbar mToolBar;
    EditText mWordEdit;
    Button mBtnSearch;
    TextView endicdetailTextWordName, endicdetailTextWordEn, endicdetailTextWordAm;
    RelativeLayout layoutName, layoutContent;
    TextView endicdetailTextWordParts;
    LinearLayout layoutParts;
    TextView endicdetailTextWordExchange;
    LinearLayout layoutExchange;
    /**
     * Holds the most recent parsed response; every successful request replaces it.
     */
    KingEnDicRequest mKingEnDicRequest;
    /**
     * At most one player exists at a time, because preparePlay releases the old one before
     * creating the next.
     */
    private MediaPlayer mMediaPlayer;

    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, DicSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dicsearch);
        initView();

        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty string is rejected; input made only of spaces is still sent. The
                // query is lowercased, so typing "Apple" looks up "apple".
                if (!TextUtils.isEmpty(mWordEdit.getText().toString())) {
                    //开始查询
                    searchWord(mWordEdit.getText().toString().toLowerCase());
                } else {
                    Toast.makeText(DicSearchActivity.this, "请输入要查询的单词！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initView() {
        mToolBar = findViewById(R.id.toolbar);
        mWordEdit = findViewById(R.id.edit_word);
        mBtnSearch = findViewById(R.id.btn_search);

        endicdetailTextWordName = findViewById(R.id.endicdetail_text_word_name);
        endicdetailTextWordEn = findViewById(R.id.endicdetail_text_word_en);
        endicdetailTextWordAm = findViewById(R.id.endicdetail_text_word_am);
        layoutName = findViewById(R.id.layout_name);
        endicdetailTextWordParts = findViewById(R.id.endicdetail_text_word_parts);
        layoutParts = findViewById(R.id.layout_parts);
        endicdetailTextWordExchange = findViewById(R.id.endicdetail_text_word_exchange);
        layoutExchange = findViewById(R.id.layout_exchange);
        layoutContent = findViewById(R.id.layout_content);

        mToolBar.setTitle("英汉词典");
        setSupportActionBar(mToolBar);
        // Shows the up arrow, whose android.R.id.home click onOptionsItemSelected turns into
        // finish().
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    private void searchWord(String word) {
        // Uri.encode percent-escapes the word so spaces or non-ASCII characters keep the query
        // string intact; for example "ice cream" is sent as "ice%20cream".
        String url = "http://dict-co.iciba.com/api/dictionary.php?key=YOUR_ICIBA_API_KEY&type=json&w=" + Uri.encode(word);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    // The response bytes are decoded as UTF-8 before Gson maps the JSON fields
                    // onto KingEnDicRequest. Any exception from decoding, parsing or setData is
                    // caught, so a reply that cannot be handled shows no message.
                    String json = new String(bytes, "utf-8");
                    mKingEnDicRequest = new Gson().fromJson(json, KingEnDicRequest.class);
                    setData(mKingEnDicRequest);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    private void setData(KingEnDicRequest kingEnDicRequest) {
        // An empty or missing word_name means the word was not found: the result layout is hidden
        // and a toast is shown instead.
        if (!TextUtils.isEmpty(kingEnDicRequest.getWord_name())) {
            layoutContent.setVisibility(View.VISIBLE);
            endicdetailTextWordName.setText(kingEnDicRequest.getWord_name());
            // Only the first entry of symbols is displayed, and each phonetic is wrapped as 美['…']
            // or 英['…'].
            endicdetailTextWordAm.setText("美[\'" + kingEnDicRequest.getSymbols().get(0).getPh_am() + "\']");
            endicdetailTextWordEn.setText("英[\'" + kingEnDicRequest.getSymbols().get(0).getPh_en() + "\']");
            // When there is no audio URL, the label loses its drawables and click listener, so a
            // label reused from an earlier word does not play that word's audio.
            if (TextUtils.isEmpty(kingEnDicRequest.getSymbols().get(0).getPh_am_mp3())) {
                endicdetailTextWordAm.setCompoundDrawables(null, null, null, null);
                endicdetailTextWordAm.setOnClickListener(null);
            } else {
                // The URL travels in the view tag and onClick reads it back, so the listener
                // itself holds no per-word data.
                endicdetailTextWordAm.setTag(kingEnDicRequest.getSymbols().get(0).getPh_am_mp3());
                endicdetailTextWordAm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        preparePlay(view.getTag().toString());
                    }
                });
            }
            if (TextUtils.isEmpty(kingEnDicRequest.getSymbols().get(0).getPh_en_mp3())) {
                endicdetailTextWordEn.setCompoundDrawables(null, null, null, null);
                endicdetailTextWordEn.setOnClickListener(null);
            } else {
                endicdetailTextWordEn.setTag(kingEnDicRequest.getSymbols().get(0).getPh_en_mp3());
                endicdetailTextWordEn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        preparePlay(view.getTag().toString());
                    }
                });
            }
            // Each part becomes one line: the part name followed by every meaning, each ending in
            // a semicolon. For a part "n." with meanings "apple" and "fruit", the line is
            // "n.apple;fruit;".
            String parts = "";
            for (int i = 0; i < kingEnDicRequest.getSymbols().get(0).getParts().size(); i++) {
                String means = "";
                for (int i1 = 0; i1 < kingEnDicRequest.getSymbols().get(0).getParts().get(i).getMeans().size(); i1++) {
                    means = means + kingEnDicRequest.getSymbols().get(0).getParts().get(i).getMeans().get(i1) + ";";
                }
                parts = parts + kingEnDicRequest.getSymbols().get(0).getParts().get(i).getPart() + means + "\n";
            }
            endicdetailTextWordParts.setText(parts);
            String exchange = "";
            // Only the first entry of each inflection list is shown, each on its own labelled line
            // in a fixed order from plural to superlative. Empty lists are skipped, so a noun may
            // produce just the plural line.
            if (kingEnDicRequest.getExchange().getWord_pl().size() > 0) {
                exchange = exchange + "复数：" + kingEnDicRequest.getExchange().getWord_pl().get(0) + "\n";
            }
            if (kingEnDicRequest.getExchange().getWord_past().size() > 0) {
                exchange = exchange + "过去式：" + kingEnDicRequest.getExchange().getWord_past().get(0) + "\n";
            }
            if (kingEnDicRequest.getExchange().getWord_done().size() > 0) {
                exchange = exchange + "过去式分词：" + kingEnDicRequest.getExchange().getWord_done().get(0) + "\n";
            }
            if (kingEnDicRequest.getExchange().getWord_ing().size() > 0) {
                exchange = exchange + "现在分词：" + kingEnDicRequest.getExchange().getWord_ing().get(0) + "\n";
            }
            if (kingEnDicRequest.getExchange().getWord_third().size() > 0) {
                exchange = exchange + "第三人称单数：" + kingEnDicRequest.getExchange().getWord_third().get(0) + "\n";
            }
            if (kingEnDicRequest.getExchange().getWord_er().size() > 0) {
                exchange = exchange + "比较级：" + kingEnDicRequest.getExchange().getWord_er().get(0) + "\n";
            }
            if (kingEnDicRequest.getExchange().getWord_est().size() > 0) {
                exchange = exchange + "最高级：" + kingEnDicRequest.getExchange().getWord_est().get(0) + "\n";
            }
            endicdetailTextWordExchange.setText(exchange);
        } else {
            layoutContent.setVisibility(View.GONE);
            Toast.makeText(DicSearchActivity.this, "没找到您搜索的单词", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A new player is created on every tap, and the previous one is released. prepareAsync()
     * buffers the remote file off the UI thread, and start() runs once it is prepared.
     */
    private void preparePlay(String url) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        // Plays on the music stream, so the media volume controls it.
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            // 设置数据源
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start(); // 开始播放
                }
            });
            mMediaPlayer.prepareAsync(); // 异步缓冲
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player left from the last tap; the field is null if no pronunciation was ever
        // played.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }
}
