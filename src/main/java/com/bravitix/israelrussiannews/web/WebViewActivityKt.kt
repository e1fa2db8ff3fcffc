package com.bravitix.israelrussiannews.web

/**
 * Intent extra key for the article address, visible only in this file.
 */
private const val ARTICLE_URL = "article_url"
