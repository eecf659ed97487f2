package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/**
 * Stand-in for dagger-android-support's interface (the served artifact is built on the old support
 * library): an activity that hands out the injector for its fragments.
 */
public interface HasSupportFragmentInjector {
    AndroidInjector<Fragment> supportFragmentInjector();
}
