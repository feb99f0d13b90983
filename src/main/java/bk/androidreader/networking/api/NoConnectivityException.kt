package bk.androidreader.networking.api

import java.io.IOException

/**
 * Description: 自定义IOException类，用于当用户没有开启网络访问
 */
class NoConnectivityException : IOException("No Internet Connection.")
