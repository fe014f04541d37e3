/*
 * One page of ListBean records, plus the paging metadata that describes where the page sits in the
 * full result.
 */
package com.pelterio.pay.bean

data class SuggestionHisVo(
        val firstPage: Boolean,
        val lastPage: Boolean,
        val records: List<ListBean>,
        val pageNumber: Int,
        val pageSize: Int,
        val totalPage: Int,
        val totalRow: Int
)
