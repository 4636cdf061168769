/*
 * Scrapes one listing page with Jsoup into PhotoItem objects inside a Flowable. loadPage builds
 * the address, then downloads and parses the HTML on the io scheduler. parseItems pulls the link,
 * image and alt text out of each post box. The single list arrives on the Android main thread.
 */
package com.beldevex.alina.data.model.photo.image;

import com.beldevex.alina.data.network.NetConstant;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PhotoPageLoader {

    public Flowable<List<PhotoItem>> loadPage(final String path, final int page) {
        return Flowable.create(new FlowableOnSubscribe<List<PhotoItem>>() {
            @Override
            public void subscribe(FlowableEmitter<List<PhotoItem>> emitter) {
                try {
                    // The page number is appended right after path, and the whole address goes
                    // through NetConstant.url before connecting.
                    Document document = Jsoup.connect(NetConstant.url(
                            "http://m.xxxiao.com"+path + page)).get();
                    emitter.onNext(parseItems(document));
                    emitter.onComplete();
                } catch (IOException e) {
                    emitter.onError(e);
                    e.printStackTrace();
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 从页面中解析出图片条目
     */
    private List<PhotoItem> parseItems(Document document) {
        List<PhotoItem> items = new ArrayList<>();
        if (document == null) {
            return null;
        }
        // This matches the whole class attribute value, not each class name separately, so a box
        // with an extra or reordered class name is skipped.
        Elements listBox = document.getElementById("blog-grid").getElementsByAttributeValue("class","col-lg-4 col-md-4 three-columns post-box");
        for (Element element : listBox) {
            String title, url, imgUrl;
            Element link = element.select("a[href]").first();
            Element imgElement = element.select("img").first();
            // The abs: prefix makes Jsoup resolve relative addresses against the page address.
            url = link.attr("abs:href");
            imgUrl = imgElement.attr("abs:src");
            title = imgElement.attr("alt").trim();
            PhotoItem photoItem = new PhotoItem(url, imgUrl, title);
            items.add(photoItem);
        }
        return items;
    }

}
