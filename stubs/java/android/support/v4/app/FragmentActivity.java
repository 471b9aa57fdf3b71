// Stand-in for the support library's FragmentActivity, which Glide 3.7's overloads name; the app uses androidx.
package android.support.v4.app;

/**
 * Adds nothing to Activity, unlike the support library's FragmentActivity, which hosts fragments.
 */
public class FragmentActivity extends android.app.Activity {
}
