/*
 * Gives typed, read-only access to one ad's JSON: most getters read one key through JsonWrapper,
 * so an absent key yields "", 0 or false, while the three URL-list getters may return null. Three
 * local file-path fields start empty and are filled by loadImage once ImageDownloader reports
 * back. The as* methods return this same object, so all the material views share those fields.
 * isValidAd checks the required fields for the ad's category.
 */
package com.baidu.appx.model;

import com.baidu.appx.api.AdCore;
import com.baidu.appx.api.AdLayout;
import com.baidu.appx.api.AdMeta;
import com.baidu.appx.api.AdTemplate;
import com.baidu.appx.api.AdTracked;
import com.baidu.appx.util.ImageDownloader;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AdInfo maps all json keys to getters.
 */
public class AdInfo extends JsonWrapper implements AdMeta, AdTemplate.AdView, AdCore, AdLayout, AdTracked, Serializable {
    /**
     * These three paths stay "" until the matching loadImage callback sets them.
     */
    public String bgImageData = "";
    public String adImageData = "";
    public String adIconData = "";
    public int count = 0;
    public AdInfo(JSONObject data) {
        super(data);
    }

    @Override
    public int getAdMaxTimes() {
        return getInt("admt");
    }

    @Override
    public String getAdMarkup() {
        return getString("adm");
    }

    @Override
    public String getAdImageUrl() {
        return getString("adi");
    }

    @Override
    public String getAdIconUrl() {
        return getString("adicon");
    }

    @Override
    public String getAdType() {
        return getString("adt");
    }

    @Override
    public String getAdSource() {
        return getString("ads");
    }

    public String getBgImageUrl() {
        return getString("bgimage");
    }

    @Override
    public String getTextColor() {
        return getString("textcolor");
    }

    @Override
    public String getBgColor() {
        return getString("bgcolor");
    }

    @Override
    public long getRefreshInterval() {
        return getLong("rm");
    }

    public long getOpenAdCacheSeconds() {
        return getLong("openadcachesec");
    }

    @Override
    public int getAdDirection() {
        return getInt("ad_direction");
    }

    @Override
    public JSONArray getIconUrls() {
        // optJSONArray gives null when the key is missing or not an array.
        return json.optJSONArray("iurl");
    }

    @Override
    public JSONArray getCurlUrls() {
        return json.optJSONArray("curl");
    }

    @Override
    public JSONArray getDurlUrls() {
        return json.optJSONArray("durl");
    }

    @Override
    public String getAdClickUrl() {
        return getString("adcurl");
    }

    @Override
    public int getAdCategoryType() {
        return getInt("adct");
    }

    @Override
    public String getRequestId() {
        return getString("requestid");
    }

    public String getMd5() {
        return getString("MD5");
    }

    @Override
    public String getAppIdentifier() {
        return getString("appidentifier");
    }

    @Override
    public boolean isFullScreen() {
        // Goes through JsonWrapper's lenient parsing, so "yes", "T" or "1" count as true.
        return getBoolean("ft");
    }

    @Override
    public int getAttr() {
        return getInt("attr");
    }

    public String getRating() {
        return getString("rating");
    }

    @Override
    public String getDownloadNum() {
        return getString("downloadnum");
    }

    @Override
    public String getFileSize() {
        return getString("filesize");
    }

    public String getAdId() {
        return getString("adid");
    }

    public int getCategory() {
        return getInt("cat");
    }

    public boolean isShowRelated() {
        return getBoolean("isshowrs");
    }

    public boolean isShowSkip() {
        return getBoolean("isshowskip");
    }

    public int getAdIconHeight() {
        return getInt("adiconh");
    }

    public int getAdIconWidth() {
        return getInt("adiconw");
    }

    public int getAdImageHeight() {
        return getInt("adih");
    }

    public int getAdImageWidth() {
        return getInt("adiw");
    }

    @Override
    public String getBgImageData() {
        return bgImageData;
    }
    @Override
    public String getAdImageData() {
        return adImageData;
    }
    @Override
    public String getAdIconData() {
        return adIconData;
    }

    /**
     * No copy is made: the view is this object, so image paths set later are visible through it.
     */
    @Override
    public AdTemplate.AdImages asImages() {
        return this;
    }
    @Override
    public AdTemplate.AdSectionList asStyle() {
        return this;
    }
    @Override
    public AdTemplate.AdSectionDetail asIcons() {
        return this;
    }
    @Override
    public AdTemplate.AdMarkup asMarkup() {
        return this;
    }

    /**
     * Loads an image of this ad; type 1 is the ad image, 2 the background, 3 the icon.
     */
    public void loadImage(final int type, final String extra, final AdLoadListener listener, final Object helper) {
        // A type other than 1, 2 or 3 leaves url as "" and passes it to the downloader unchanged.
        String url = "";
        switch (type) {
        case 3: {
            url = getAdIconUrl();
            break;
        }
        case 1: {
            url = getAdImageUrl();
            break;
        }
        case 2: {
            url = getBgImageUrl();
            break;
        }
        }
        // The callback may run later; it captures type, listener and helper and writes into this
        // instance.
        ImageDownloader.getInstance().loadImage(url, extra, new ImageDownloader.ImageCallback() {
            @Override
            public void onResult(Error error, String url, String fileName) {
                // The matching field gets fileName, whatever error holds. The listener receives
                // the same type and helper, so a caller with several loads can tell which one
                // finished.
                switch (type) {
                case 3: {
                    adIconData = fileName;
                    break;
                }
                case 1: {
                    adImageData = fileName;
                    break;
                }
                case 2: {
                    bgImageData = fileName;
                    break;
                }
                }
                // listener must be non-null; it is called even for a type that set no field.
                listener.onLoaded(type, AdInfo.this, helper);
            }
        });
    }

    @Override
    public boolean isValidAd() {
        boolean result = true;
        // Category 1 needs a click URL, and category 0 needs both a click URL and an app
        // identifier; any other category is valid. For example, adct 0 with no appidentifier gives
        // "" and so false.
        switch (getAdCategoryType()) {
        case 1: {
            result = !getAdClickUrl().isEmpty();
            break;
        }
        case 0: {
            result = !(getAdClickUrl().isEmpty() || getAppIdentifier().isEmpty());
            break;
        }
        }
        return result;
    }

    /**
     * Notified once for each finished loadImage call.
     */
    public interface AdLoadListener {
        void onLoaded(int type, AdInfo ad, Object extra);
    }
}
