/*
 * Pairs an optional status code with a list of NewCustomerBean entries, which must not be null.
 */
package com.renrora.daliangbao.beans

data class NewCustomerResponseBean(
    var statusCode: Int? = null,
    var message: List<NewCustomerBean>
)
