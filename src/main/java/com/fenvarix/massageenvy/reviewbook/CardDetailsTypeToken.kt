/*
 * Carries the generic type GetPaymentMethodsResponse as a Type, so Gson can parse payment method
 * JSON into it.
 */
package com.fenvarix.massageenvy.reviewbook

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.reviewbook.pojo.get_card_details_response.GetPaymentMethodsResponse

class CardDetailsTypeToken: TypeToken<GetPaymentMethodsResponse>()
