/*
 * Declares an empty Fragment subclass with no layout or behavior of its own.
 */
package com.welleFen.sanjaymittalbhajans.viewimple.fragment;

import android.support.v4.app.Fragment;

public class EventsNewFragment extends Fragment {
}
