/*
 * Common base fragment class; it adds nothing to android.app.Fragment.
 */
package com.synovia.waimaibiz.fragment;

import android.app.Fragment;

public class BaseFragment extends Fragment {
}
