/*
 * Holds an agreed version and a show status as nullable strings.
 */
package bk.androidreader.domain.bean

class UserAgreementStatusModel {
    var agreed_version: String? = null
    var show_status: String? = null
}
