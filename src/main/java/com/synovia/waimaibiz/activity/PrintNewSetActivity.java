/*
 * Screen the mine tab's ll_print_set row opens; it adds nothing to BaseActivity.
 */
package com.synovia.waimaibiz.activity;

public class PrintNewSetActivity extends BaseActivity {
}
