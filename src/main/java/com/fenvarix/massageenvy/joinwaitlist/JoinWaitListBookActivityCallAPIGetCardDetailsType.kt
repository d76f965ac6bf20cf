/*
 * Gson type token for a single GetPaymentMethodsResponse, usable wherever Gson parsing needs a
 * Type.
 */
package com.fenvarix.massageenvy.joinwaitlist

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.reviewbook.pojo.get_card_details_response.GetPaymentMethodsResponse

class PaymentMethodsResponseType : TypeToken<GetPaymentMethodsResponse>()
