/*
 * Screen the mine tab's ll_my_message row opens; it adds nothing to BaseActivity.
 */
package com.synovia.waimaibiz.activity;

public class MessageManagerActivity extends BaseActivity {
}
