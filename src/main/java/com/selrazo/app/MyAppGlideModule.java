package com.selrazo.app;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 应用的 Glide 模块：Glide 的注解处理器据此生成 GlideApp。
 */
@GlideModule
public class MyAppGlideModule extends AppGlideModule {
}
