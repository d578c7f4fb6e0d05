package core.support.app.shared.base;

import android.support.v4.app.FragmentActivity;

/**
 * Base of every screen. A FragmentActivity, so screens can host fragments through
 * getSupportFragmentManager.
 */
public class BaseActivity extends FragmentActivity {
}
