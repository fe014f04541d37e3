/*
 * Empty marker event with no fields, so subscribers can react only to its type.
 */
package com.pelterio.pay.eventmsg

class UpdateRzStateMsg {
}
