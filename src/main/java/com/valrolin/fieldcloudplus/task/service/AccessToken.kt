// Stand-in for the OAuth access token of Google's messaging service. Getting one needs a Google
// service account and Google's token server, which this build has neither of, so it holds none and
// the dashboard logs "no access token".
package com.valrolin.fieldcloudplus.task.service

class AccessToken {
    val accessToken: String? = null
}
