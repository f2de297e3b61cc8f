/*
 * Order items grouped into service subcategories, with optional attention and services texts.
 */
package app.order

data class OrderItems(
    val attentionMessage: String?,
    val servicesText: String?,
    val serviceCategories: List<OrderServiceSubcategory>
)
