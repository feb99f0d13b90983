/*
 * Gathers all six key interfaces under one public type; if two parents ever declared the same
 * constant name, using that name through KeyConstant would fail to compile.
 */
package bk.androidreader.domain.constant;

public interface KeyConstant extends ArticleKey , ThreadDetailKey , SmartBannerKey ,ThreadListKey , ThreadReplyKey , CommonKey {
}
