package com.star.novelhive.view.actvitity

import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import com.star.novelhive.R

class SearchActivity : CategoryBookListActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        root.addView(EditText(this).apply {
            setHint(R.string.search_hint)
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setOnEditorActionListener { view, _, _ ->
                loadBooks("keyword=" + Uri.encode(view.text.toString()))
                true
            }
        }, 0)
    }
}
