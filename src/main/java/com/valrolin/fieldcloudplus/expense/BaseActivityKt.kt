/*
 * Extension helpers read text from a TextInputLayout, treating a missing EditText like empty text,
 * so both cases give true or an empty string.
 */
package com.valrolin.fieldcloudplus.expense

import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.isEmpty() : Boolean{
    if (editText == null) return true else return editText?.text.toString().isEmpty()
}
fun TextInputLayout.getText() : String{
    if (editText == null) return "" else {
        return if(editText?.text.toString().isNotEmpty())
            editText?.text.toString()
        else
            ""
    }

}
