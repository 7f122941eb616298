package com.selbetor.luckymomfordr.common;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options type, which GlideRequests stores its options as.
 */
public final class GlideOptions extends RequestOptions {
}
