package com.vallelor.ms.ui;

/**
 * 首页：常用工具
 */
public class MainActivity extends CommonToolsActivity {
}
