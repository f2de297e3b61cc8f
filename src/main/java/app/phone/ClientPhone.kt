package app.phone

/** The client's name and phone number as the contact-info endpoint gives them. */
data class ClientPhone(val displayName: String, val phone: String)
