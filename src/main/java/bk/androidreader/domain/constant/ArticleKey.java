/*
 * Package-private, so code outside this package reaches these keys only through KeyConstant.
 */
package bk.androidreader.domain.constant;

interface ArticleKey {
    String KEY_ARTICLE_ID = "article_id" ;
    String KEY_ARTICLE_CACHE_ID = "key_cache_id";
}
