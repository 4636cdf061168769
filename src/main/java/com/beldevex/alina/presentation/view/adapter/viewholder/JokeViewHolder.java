/*
 * Shows one joke as a time label and HTML-rendered text, with a copy icon that puts the text on
 * the clipboard. bindJoke stores the text form of the content as the icon's tag. The holder's
 * copyListener reads that tag on click, so the copied text always belongs to the item bound last.
 */
package com.beldevex.alina.presentation.view.adapter.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldevex.alina.R;
import com.beldevex.alina.presentation.common.utils.ToastUtils;

public class JokeViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_copy)
    ImageView mIvCopy;

    public JokeViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bindJoke(String time, String content) {
        mTvTime.setText(time);
        // The content is parsed as HTML, so its markup is rendered instead of shown as raw tags.
        mTvContent.setText(Html.fromHtml(content));

        // String.valueOf on the parsed result keeps only its characters, without the markup, so
        // the copied text matches what is shown.
        String tag = String.valueOf(Html.fromHtml(content));
        mIvCopy.setTag(tag);
        mIvCopy.setOnClickListener(copyListener);
    }

    /**
     * Each holder has a single listener that serves every bind. It holds no item data and relies
     * on the tag set in bindJoke.
     */
    private View.OnClickListener copyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String content = (String) v.getTag();
            ClipboardManager cmb = (ClipboardManager) v.getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip gets the label content and plain text. The toast appears after the clip is
            // set.
            cmb.setPrimaryClip(ClipData.newPlainText("content", content));
            ToastUtils.show("复制成功");
        }
    };
}
