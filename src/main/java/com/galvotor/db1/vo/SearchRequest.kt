package com.galvotor.db1.vo

// terms typed so far (autocomplete: narrow what is stored) or submitted (search: ask the server too)
data class SearchRequest(val terms: String?, val autocomplete: Boolean)
