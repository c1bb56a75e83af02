/*
 * Maps a fixed set of string keys to AdNetworkInfo entries and answers lookups by exact key. The
 * instance initializer block of an anonymous HashMap subclass fills the table once per registry.
 * That block reads description strings that the registry loaded from the app's resources through
 * AppData during its own construction. A registry can therefore only be built once AppData's
 * instance can hand out resources, and getNetwork returns null for any key not in the table. Keys
 * are case-sensitive, so "Chartboost" and "ChartBoost" are two entries with different package
 * names.
 */
package app.scan2;

import java.util.HashMap;
import java.util.Map;

import org.lanrano.updatemkavach.R;
import org.lanrano.updatemkavach.app.AppData;

/**
 * Each new registry reloads all nine description strings and rebuilds the whole table, so a
 * long-lived instance avoids repeating that work.
 */
public class AdNetworkRegistry {

    /**
     * Matches the map key, not the name stored in the entry: "AppLovin" finds an entry whose
     * getName is "Applovin", while "Applovin" finds nothing and returns null. A null key also
     * returns null, since no null key is ever put.
     */
    public AdNetworkInfo getNetwork(String networkNo) {
        // Every stored value is a non-null AdNetworkInfo, so this check gives the same result get
        // alone would; it only makes the missing-key case explicit.
        if (networks.containsKey(networkNo)) {
            // The cast is needed because networks is a raw Map whose get returns Object.
            return (AdNetworkInfo) networks.get(networkNo);
        }
        return null;
    }
    /**
     * These description fields must stay declared above networks. Instance initializers run in
     * source order, and the map's initializer block reads these fields, directly or through the
     * getters. If they were moved below, every entry would get a null description. The strings are
     * read once, so an existing registry keeps the text of the locale active when it was built.
     */
    private String commonDescription = AppData.getInstance().getResources().getString(R.string.desc_common_1);
    /**
     * Besides the two AdMob keys, only Facebook Ads, IronSource, MyTarget, Unity Ads, Amazon,
     * MoPub and AdColony get a description of their own. Every remaining entry uses the common
     * one, except the five built with empty or null text.
     */
    private String admobDescription = AppData.getInstance().getResources().getString(R.string.desc_admob_1);
    private String facebookDescription = AppData.getInstance().getResources().getString(R.string.desc_fb_1);
    private String amazonDescription = AppData.getInstance().getString(R.string.desc_amazon_1);
    /**
     * Has no getter; the MoPub entry reads this field directly, which relies on the same
     * declaration-order rule as the others.
     */
    private String mopubDescription = AppData.getInstance().getResources().getString(R.string.desc_mopub_1);
    private String unityDescription = AppData.getInstance().getResources().getString(R.string.desc_unity_1);
    /**
     * Also read directly, by the AdColony entry, instead of through a getter.
     */
    private String adColonyDescription = AppData.getInstance().getResources().getString(R.string.desc_adcol_1);
    private String ironSourceDescription = AppData.getInstance().getResources().getString(R.string.desc_insrc_1);
    private String myTargetDescription = AppData.getInstance().getResources().getString(R.string.desc_mytarget_1);

    /**
     * The double-brace form runs the block below right after the HashMap constructor, while this
     * field is being initialized. The table is therefore complete before the registry's
     * constructor body runs and before getNetwork can be reached. The block can call the outer
     * instance's private getters because the anonymous subclass holds a reference to that
     * instance. The final modifier fixes only the reference; nothing shown puts or removes entries
     * afterwards.
     */
    private final Map networks = new HashMap() {

        {

            // AdMob and AdMobService share a description and link but carry different package
            // names, so each can be looked up separately.
            put("AdMob",
                    new AdNetworkInfo("AdMob",
                            "com.google.ads",
                            getAdmobDescription(),
                            "http://www.admob.com"));

            put("AdMobService",
                    new AdNetworkInfo("AdMobService",
                            "com.google.android.gms.ads",
                            getAdmobDescription(),
                            "http://www.admob.com"));

            put("AdFalcon",
                    new AdNetworkInfo("AdFalcon",
                            "com.noqoush.adfalcon.android.sdk",
                            getCommonDescription(),
                            "http://adfalcon.com/en/"));

            put("AppLovin",
                    new AdNetworkInfo("Applovin",
                            "com.applovin",
                            getCommonDescription(),
                            "https://www.applovin.com"));



            // This key holds a mediation adapter package, and the "ChartBoost" key further down
            // holds a different package; both survive because HashMap keys compare
            // case-sensitively.
            put("Chartboost",
                    new AdNetworkInfo("Chartboost",
                            "com.google.ads.mediation.chartboost",
                            getCommonDescription(),
                            "https://answers.chartboost.com/en-us/child_article/android-integration"));

            // Facebook Ads, LeadBolt and AirAd store an empty string as their url, not null.
            put("Facebook Ads",
                    new AdNetworkInfo("Facebook Ads",
                            "com.facebook.ads",
                            getFacebookDescription(),
                            ""));

            put("IronSource",
                    new AdNetworkInfo("IronSource",
                            "com.ironsource.adapters",
                            getIronSourceDescription(),
                            "https://developers.ironsrc.com/ironsource-mobile/android/android-sdk/"));

            put("LeadBolt",
                    new AdNetworkInfo("LeadBolt",
                            "com.leadBolt",
                            getCommonDescription(),
                            ""));


            put("maio",
                    new AdNetworkInfo("maio",
                            "jp.maio.sdk.android.MaioAds",
                            getCommonDescription(),
                            "https://github.com/imobile-maio/maio-Android-SDK"));

            put("MyTarget",
                    new AdNetworkInfo("MyTarget",
                            "com.my.target",
                            getMyTargetDescription(),
                            "https://developers.google.com/ad-manager/mobile-ads-sdk/android/mediation/mytarget"));

            put("nend",
                    new AdNetworkInfo("nend",
                            "net.nend.android",
                            getCommonDescription(),
                            "https://github.com/fan-ADN/nendSDK-Android"));

            put("TapJoy",
                    new AdNetworkInfo("TapJoy",
                            "com.tapjoy",
                            getCommonDescription(),
                           "http://home.tapjoy.com"));

            put("Unity Ads",
                    new AdNetworkInfo("Unity Ads",
                            "com.google.ads.mediation.unity",
                            getUnityDescription(),
                            "https://operate.dashboard.unity3d.com/"));

            put("Vpon",
                    new AdNetworkInfo("Vpon",
                            "com.vpon.ads",
                            getCommonDescription(),
                            "http://wiki.vpon.com/android/integration-guide/"));

            put("Vungle",
                    new AdNetworkInfo("Vungle",
                            "com.vungle.publisher",
                            getCommonDescription(),
                            "http://www.vungle.com"));

            put("Zucks",
                    new AdNetworkInfo("Zucks",
                            "net.zucks.listener",
                            getCommonDescription(),
                            "https://ms.zucksadnetwork.com/media/sdk/manual/admob-mediation/#integrateAndroid" ));

            put("Amazon",
                    new AdNetworkInfo("Amazon",
                            "com.amazon.device.ads",
                            getAmazonDescription(),
                            "https://developer.amazon.com/public/apis/earn/mobile-ads"));

            // Entries from here on are written more compactly but keep the same argument order:
            // name, package, description, url.
            put("Adam", new AdNetworkInfo("Adam", "net.daum.adam.publisher", getCommonDescription(),
                    "http://mobile.biz.daum.net"));
            put("Adlib",
                    new AdNetworkInfo("Adlib", "com.mocoplex.adlib", getCommonDescription(), "http://adlibr.com" ));

            put("AirPush", new AdNetworkInfo("AirPush", "com.airpush", getCommonDescription(), "http://www.airpush.com"));
            put("Appboy", new AdNetworkInfo("Appboy", "com.appboy", getCommonDescription(), "http://www.appboy.com"));
            put("AppFlood", new AdNetworkInfo("AppFlood", "com.appflood", getCommonDescription(), "http://appflood.com" ));
            put("AppLift", new AdNetworkInfo("AppLift", "com.hf.appliftsdk", getCommonDescription(), "http://www.applift.com"));
            put("Dawin", new AdNetworkInfo("Dawin", "com.incross.dawin", getCommonDescription(), "http://www.incross.com/web/dreambox/Dawin.do"));

            put("MillennialMedia", new AdNetworkInfo("MillennialMedia", "com.millennialmedia", getCommonDescription(),
                    "http://www.millennialmedia.com" ));
            put("Mojise",
                    new AdNetworkInfo("Mojise", "kr.com.mojise.sdk", getCommonDescription(), "http://www.mojise.com"));

            put("Moolah", new AdNetworkInfo("Moolah", "com.adnotify", getCommonDescription(), "http://www.moolahmedia.com"));
            put("SendDroid", new AdNetworkInfo("SendDroid", "com.senddroid", getCommonDescription(), "http://senddroid.com"));
            put("ShallWeAd", new AdNetworkInfo("ShallWeAd", "com.jm.co.shallwead.sdk", getCommonDescription(), "http://www.shallwead.com"));
            put("TAd", new AdNetworkInfo("TAd", "com.skplanet.tad", getCommonDescription(), "http://www.t-ad.co.kr"));
            // The key is "Flurry" but the stored name is "flurry", and getName returns the stored
            // name.
            put("Flurry", new AdNetworkInfo("flurry", "com.flurry", getCommonDescription(), "http://www.flurry.com"));
            // Fyber, i-mobile, LG U+AD and Verizon Media carry empty package, description and url
            // strings, so getDescription on them returns an empty string.
            put("Fyber", new AdNetworkInfo("Fyber",  "", "", ""));
            put("i-mobile", new AdNetworkInfo("i-mobile",  "", "", ""));
            // The stored name keeps two leading spaces that the key lacks, and getName returns
            // them unchanged.
            put("LG U+AD", new AdNetworkInfo("  LG U+AD",  "", "", ""));
            // The only entry built with a null description, so getDescription here returns null
            // instead of text.
            put("Tencent", new AdNetworkInfo("Tencent",  "", null, "https://developers.google.com/ad-manager/mobile-ads-sdk/android/mediation/tencent"));
            put("Verizon Media", new AdNetworkInfo("Verizon Media",  "", "", ""));
            // The Digital Turbine entry holds a package under the com.fyber prefix, while the
            // Fyber entry's package is empty.
            put("Digital Turbine", new AdNetworkInfo("Digital Turbine",  "com.fyber.console", getCommonDescription(), "https://www.digitalturbine.com"));
            put("MobClix", new AdNetworkInfo("MobClix", "com.mobclix", getCommonDescription(), "http://www.mobclix.com" ));
            put("ChartBoost", new AdNetworkInfo("ChartBoost", "com.chartboost", getCommonDescription(), "https://www.chartboost.com"));
            put("AdWhirl", new AdNetworkInfo("AdWhirl", "com.adwhirl", getCommonDescription(), "http://www.adwhirl.com"));
            // Passes the field itself instead of a getter; the value is the same string.
            put("MoPub",
                    new AdNetworkInfo("MoPub", "com.mopub", mopubDescription, "http://www.mopub.com" ));

            put("SponsorPay", new AdNetworkInfo("SponsorPay", "com.sponsorpay", getCommonDescription(), "http://sponsorpay.com"));
            put("MobFox", new AdNetworkInfo("MobFox", "com.mobfox", getCommonDescription(), "https://www.mobfox.com" ));
            put("AppBrain", new AdNetworkInfo("AppBrain", "com.appbrain", getCommonDescription(), "https://www.appbrain.com" ));
            put("AdMarvel", new AdNetworkInfo("AdMarvel", "com.admarvel", getCommonDescription(), "http://www.admarvel.com" ));
            put("Adfonic", new AdNetworkInfo("Adfonic", "com.adfonic", getCommonDescription(), "https://www.byyd.me/en" ));
            put("GetJar", new AdNetworkInfo("GetJar", "com.getjar", getCommonDescription(), "https://www.getjar.com" ));

            put("ZestAdz",  new AdNetworkInfo("ZestAdz", "com.zestadz", getCommonDescription(), "https://www.zestadz.com" ));
            put("Smaato", new AdNetworkInfo("Smaato", "com.smaato", getCommonDescription(), "https://www.smaato.com/android" ));
            put("YouMi", new AdNetworkInfo("YouMi", "net.youmi", getCommonDescription(), "https://www.youmi.net/en" ));
            put("AdColony",
                    new AdNetworkInfo("AdColony", "com.adcolony", adColonyDescription, "https://www.adcolony.com" ));

            put("RevMob",new AdNetworkInfo("RevMob", "com.revmob", getCommonDescription(), "https://www.revmobmobileadnetwork.com" ));
            put("Mediba", new AdNetworkInfo("Mediba", "com.mediba.ad", getCommonDescription(), "http://medibaad.com" ));
            // Stores the same package name as the Mediba entry; only the key, name and url tell
            // the two apart.
            put("WiYun", new AdNetworkInfo("WiYun", "com.mediba.ad", getCommonDescription(), "http://www.wiyun.com" ));
            put("AirAd",
                    new AdNetworkInfo("AirAd", "com.mt.airad", getCommonDescription(), ""));

            put("AdModa",  new AdNetworkInfo("AdModa", "com.admoda", getCommonDescription(), "https://admoda.com" ));

            put("Taboola", new AdNetworkInfo("Taboola", "com.taboola", getCommonDescription(), "https://www.taboola.com" ));
            put("InMobi", new AdNetworkInfo("InMobi", "com.inmobi.androidsdk", getCommonDescription(), "http://www.inmobi.com" ));
            put("AdsMogo", new AdNetworkInfo("AdsMogo", "com.adsmogo", getCommonDescription(), "http://adsmogo.com/" ));
            put("AdFlex", new AdNetworkInfo("AdFlex", "com.adflexapp.adflex", getCommonDescription(), "https://adflex.asia" ));
            put("AdWo", new AdNetworkInfo("AdWo", "com.sixth.adwoad", getCommonDescription(), "http://www.adwo.com" ));
            put("DoMob", new AdNetworkInfo("DoMob", "cn.domob", getCommonDescription(), "http://www.domob.cn" ));
            put("Koguo", new AdNetworkInfo("Koguo", "com.kuguo", getCommonDescription(), "http://www.kuguopush.com" ));
            put("WooBoo",
                    new AdNetworkInfo("WooBoo", "com.wooboo.adlib_android", getCommonDescription(), "http://www.wooboo.com.cn" ));

            put("Batmobi", new AdNetworkInfo("Batmobi", "net.batmobi", getCommonDescription(), "https://www.batmobi.net" ));
            put("Mobclick", new AdNetworkInfo("Mobclick","tech.mobclick", getCommonDescription(), "http://www.mobclick.tech" ));


            put("AppAd",  new AdNetworkInfo("AppAd","media.appad", getCommonDescription(), "https://appad.media" ));
            put("AppsGeyser",  new AdNetworkInfo("AppsGeyser","com.appsgeyser", getCommonDescription(), "https://appsgeyser.com" ));

        }
    };

    /**
     * Each private getter is called only from the map initializer and returns the string cached
     * when the registry was built.
     */
    private String getAdmobDescription() {
        return admobDescription;
    }

    private String getAmazonDescription() {
        return amazonDescription;
    }

    private String getCommonDescription() {
        return commonDescription;
    }

    private String getFacebookDescription() {
        return facebookDescription;
    }

    private String getMyTargetDescription() {
        return myTargetDescription;
    }

    private String getIronSourceDescription() {
        return ironSourceDescription;
    }

    private String getUnityDescription() {
        return unityDescription;
    }
}
