/*
 * Holds a code and its expiry, both kept as strings that start empty.
 */
package com.zalbetix.zj.model

class VerificationCode {
    var code : String = ""
    var expire : String = ""
}
