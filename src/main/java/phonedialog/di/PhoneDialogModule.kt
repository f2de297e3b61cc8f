package phonedialog.di

/** Module of the phone dialog's graph: the order whose client is shown. */
class PhoneDialogModule(val orderId: String)
