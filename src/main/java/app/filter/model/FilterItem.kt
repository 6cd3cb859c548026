package app.filter.model

data class FilterItem(
    //字段索引 0 对应的原始文本
    val name: String,
    //字段索引 1 对应的原始文本（类型）
    val type: String,
    //字段索引 2 对应的原始文本
    val value: String,
)
