/*
 * Plays guided walkthroughs with TapTargetView's TapTargetSequence, highlighting views on an
 * activity's screen one at a time. Each method builds a fixed, ordered list of TapTarget objects,
 * each pairing a view looked up by id with a title and description from string resources plus
 * styling. It then starts the sequence at once. Neither method checks or records whether the tour
 * was shown before; the flags for that live in OnboardingPrefs, and the caller handles them. Both
 * sequences move on to the next target when one is cancelled, so a dismissed card advances the
 * tour instead of ending it.
 */
package app.tutorial;

import android.app.Activity;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import org.lanrano.updatemkavach.R;

/**
 * Has only static methods and no fields, so one tour shares no state with another.
 */
public abstract class TutorialSequences {

    /**
     * Shows eight targets in order: app_icon twice, then security_status, hidden_apps, app_risk,
     * app_stats, app_scan and app_verifer. Each view is found with activity.findViewById, which
     * only sees views in the activity's current content view. It must therefore run after a layout
     * holding all these ids is set. The call returns once the sequence has started, and the steps
     * then advance on user taps.
     */
    public static void showWelcomeTutorial(Activity activity) {

        // The first two targets both point at app_icon and share welcome_heading, giving two
        // welcome cards with different descriptions. The first uses targetRadius(0) with a
        // transparent target, so the circle around the icon has zero radius. The second opens a
        // radius 60 circle with a shadow, and cancelable(false) keeps a tap outside from
        // dismissing that card. The remaining six share one style: title size 28, radius 40, outer
        // circle alpha 0.9 and white descriptions at full alpha. Color arguments are resource ids.
        new TapTargetSequence(activity)
                .targets(TapTarget.forView(activity.findViewById(R.id.app_icon),
                        activity.getString(R.string.welcome_heading),
                        activity.getString(R.string.welcome_description))
                        .tintTarget(false)
                        .dimColor(R.color.text_black)
                        .titleTextSize(27)
                        .targetRadius(0)
                        .outerCircleAlpha(0.9f)
                        .descriptionTextColor(R.color.colorWhite)
                        .descriptionTextAlpha(1f)
                        .transparentTarget(true),

                        TapTarget.forView(activity.findViewById(R.id.app_icon),
                                activity.getString(R.string.welcome_heading),
                                activity.getString(R.string.welcome_scan_description))
                                .tintTarget(false)
                                .dimColor(R.color.text_black)
                                .titleTextColor(R.color.colorWhite)
                                .descriptionTextSize(16)
                                .targetRadius(60)
                                .outerCircleAlpha(0.96f)
                                .descriptionTextColor(R.color.colorWhite)
                                .titleTextColor(R.color.colorWhite)
                                .transparentTarget(true)
                                .drawShadow(true)
                                .cancelable(false),

                        TapTarget.forView(activity.findViewById(R.id.security_status),
                                activity.getString(R.string.security_status),
                                activity.getString(R.string.security_status_applications_desc))
                                .tintTarget(false)
                                .dimColor(R.color.text_black)
                                .titleTextSize(28)
                                .targetRadius(40)
                                .outerCircleAlpha(0.9f)
                                .descriptionTextColor(R.color.colorWhite)
                                .descriptionTextAlpha(1f),

                        TapTarget.forView(activity.findViewById(R.id.hidden_apps),
                                activity.getString(R.string.hidden_applications),
                                activity.getString(R.string.hidden_applications_desc))
                                .tintTarget(false)
                                .dimColor(R.color.text_black)
                                .titleTextSize(28)
                                .targetRadius(40)
                                .outerCircleAlpha(0.9f)
                                .descriptionTextColor(R.color.colorWhite)
                                .descriptionTextAlpha(1f),

                        TapTarget.forView(activity.findViewById(R.id.app_risk),
                                activity.getString(R.string.risk_analyzer),
                                activity.getString(R.string.app_risk_desc))
                                .tintTarget(false)
                                .dimColor(R.color.text_black)
                                .titleTextSize(28)
                                .targetRadius(40)
                                .outerCircleAlpha(0.9f)
                                .descriptionTextColor(R.color.colorWhite)
                                .descriptionTextAlpha(1f),

                        TapTarget.forView(activity.findViewById(R.id.app_stats),
                                activity.getString(R.string.title_app_statistics),
                                activity.getString(R.string.app_statistics_desc))
                                .tintTarget(false)
                                .dimColor(R.color.text_black)
                                .titleTextSize(28)
                                .targetRadius(40)
                                .outerCircleAlpha(0.9f)
                                .descriptionTextColor(R.color.colorWhite)
                                .descriptionTextAlpha(1f),

                        TapTarget.forView(activity.findViewById(R.id.app_scan),
                                activity.getString(R.string.adware_scan),
                                activity.getString(R.string.adware_scan_applications_desc))
                                .tintTarget(false)
                                .dimColor(R.color.text_black)
                                .titleTextSize(28)
                                .targetRadius(40)
                                .outerCircleAlpha(0.9f)
                                .descriptionTextColor(R.color.colorWhite)
                                .descriptionTextAlpha(1f),

                        TapTarget.forView(activity.findViewById(R.id.app_verifer),
                                activity.getString(R.string.app_verifier),
                                activity.getString(R.string.app_verifier_desc))
                                .tintTarget(false)
                                .dimColor(R.color.text_black)
                                .titleTextSize(28)
                                .targetRadius(40)
                                .outerCircleAlpha(0.9f)
                                .descriptionTextColor(R.color.colorWhite)
                                .descriptionTextAlpha(1f))

                .listener(new TapTargetSequence.Listener() {
                    // Left empty, so finishing the tour triggers nothing and no shown flag is
                    // saved here.
                    @Override
                    public void onSequenceFinish() {

                    }

                    // Also empty: each step advances the same way whether the target was tapped or
                    // not.
                    @Override
                    public void onSequenceStep(TapTarget target, boolean clicked) {

                    }

                    // Runs for a cancelled target. With considerOuterCircleCanceled(true) a tap
                    // outside the outer circle counts as a cancel, and continueOnCancel(true) then
                    // moves on to the next target, so this empty body changes nothing.
                    @Override
                    public void onSequenceCanceled(TapTarget target) {

                    }
                })
                .considerOuterCircleCanceled(true)
                .continueOnCancel(true).start();
    }

    /**
     * Highlights navigation_3rd_party_apps, navigation_hidden_apps and navigation_sideloader_apps
     * in that order, with the same findViewById precondition as showWelcomeTutorial.
     */
    public static void showNavigationTutorial(Activity activity){

        // All three targets share radius 48, title size 28, outer circle alpha 0.9 and white
        // descriptions. No listener is attached, so finishing or cancelling fires no callback. A
        // tap outside still skips to the next target, as in the welcome tour.
        new TapTargetSequence(activity)
                .targets(

                        TapTarget.forView(activity.findViewById(R.id.navigation_3rd_party_apps),
                                activity.getString(R.string.title_3rd_party_apps),
                                activity.getString(R.string.demo_3rd_party_app_description))
                                .tintTarget(false)
                                .dimColor(R.color.text_black)
                                .titleTextSize(28)
                                .targetRadius(48)
                                .outerCircleAlpha(0.9f)
                                .descriptionTextColor(R.color.colorWhite)
                                .descriptionTextAlpha(1f),

                        TapTarget.forView(activity.findViewById(R.id.navigation_hidden_apps),
                                activity.getString(R.string.title_hidden_apps),
                                activity.getString(R.string.demo_hidden_app_description))
                                .tintTarget(false)
                                .dimColor(R.color.text_black)
                                .titleTextSize(28)
                                .targetRadius(48)
                                .outerCircleAlpha(0.9f)
                                .descriptionTextColor(R.color.colorWhite)
                                .descriptionTextAlpha(1f),

                        TapTarget.forView(activity.findViewById(R.id.navigation_sideloader_apps),
                                activity.getString(R.string.title_sideloader_apps),
                                activity.getString(R.string.nav_sideloader_info))
                                .tintTarget(false)
                                .dimColor(R.color.text_black)
                                .titleTextSize(28)
                                .targetRadius(48)
                                .outerCircleAlpha(0.9f)
                                .descriptionTextColor(R.color.colorWhite)
                                .descriptionTextAlpha(1f)

                        )
                .considerOuterCircleCanceled(true)
                .continueOnCancel(true).start();

    }

}
