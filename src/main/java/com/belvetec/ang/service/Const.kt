/*
 * Holds mutable integer codes for two login states and six message kinds; values repeat across
 * groups, so compare within one group.
 */
package com.belvetec.ang.service

class Const{
    companion object {
        var IS_LOGIN : Int = 1
        var NOT_LOGIN : Int = 2

        var MSG_REGISTER_CLIENT : Int = 1
        var MSG_UNREGISTER_CLIENT : Int = 2
        var MSG_REMOVE_TIMEOUT : Int = 3
        var MSG_TEST_PING : Int = 4
        var MSG_STOP_VPN_SERVICE : Int = 5
        var MSG_DESTROY : Int = 6
    }
}
