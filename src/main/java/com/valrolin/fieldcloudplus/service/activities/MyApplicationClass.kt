package com.valrolin.fieldcloudplus.service.activities

// The answers that PreviewActivity's setDatePickerToSaveAnswer keeps, by question id.
class MyApplicationClass {
    val saveAnswer = HashMap<String, SaveAnswer>()
}
