/*
 * AdController that acts as its own listener: it accepts ads whose title, URL, image, icon and
 * description are non-empty, requiring a subtitle only in the check after template loading. It
 * sorts each successful delivery into primaryAds (render type 4) and secondaryAds (render type 5)
 * and drops other types. A failed delivery leaves both lists as they were.
 */
package com.baidu.appx.ads;

import com.baidu.appx.info.AdInfo;

import java.util.ArrayList;

public class MixedAdController extends AdController implements AdController.AdListener
{
	public ArrayList<AdInfo> secondaryAds = new ArrayList<AdInfo>();
	public ArrayList<AdInfo> primaryAds   = new ArrayList<AdInfo>();

	public MixedAdController()
	{
		listener = this;
	}
	
	// 检查参数是否完整
	@Override
	public boolean isValidAdInfo(AdInfo ad, boolean containsExtendedFields)
	{
		boolean subtitle = containsExtendedFields?(ad.getSubtitle().length() > 0):true;
		
		return (
			ad.getTitle().length() > 0 && 
			ad.getUrl().length() > 0 &&			// touch URL
			ad.getImageUrl().length() > 0 &&
			ad.getIconUrl().length() > 0 &&
			ad.getDescription().length() > 0 &&
			subtitle
		);
	}
	
	@Override
	public void multipleAdDidLoad(ArrayList<AdInfo> ads, boolean successed)
	{
		if (successed) {
			secondaryAds.clear();
			primaryAds.clear();
			for (AdInfo ad : ads) {
				switch (ad.getRenderType()) {
				case 4:
					primaryAds.add(ad);
					break;
					
				case 5:
					secondaryAds.add(ad);
					break;
				}
			}
		}
	}
	
	@Override
	public void didUploadAdEventId(String slotId, int event)
	{
	}
}
