/*
 * Holds remote configuration that Gson binds through the aliased SerializedName annotation, with
 * every field kept as a string or a list. getQueryInvTimeOrDefault and buildDelayMap parse those
 * strings when called.
 */
package app.network.model

import com.google.gson.annotations.SerializedName as O0000_2

/**
 * 远程配置数据
 */
class RemoteConfig {
    @O0000_2("enable")
    var enable: String? = null

    @O0000_2("delayRank")
    var delayRank: List<RankDelay>? = null

    @O0000_2("queryInvTime")
    var queryInvTime: String? = null

    @O0000_2("ruleOutList")
    var ruleOutList: List<String>? = null

    /**
     * 解析 queryInvTime，无效时返回30
     */
    fun getQueryInvTimeOrDefault(): Long {
        // A null or non-numeric value such as "30s" gives 30.
        return queryInvTime?.toLongOrNull() ?: 30L
    }

    /**
     * 构建延迟规则映射
     * 返回 (rank, priority) -> delay
     */
    fun buildDelayMap(): HashMap<Pair<Long, Long>, Long> {
        val result = HashMap<Pair<Long, Long>, Long>()
        delayRank?.forEach { item ->
            val ranks = item.rank.split(*arrayOf<String>())
            if (ranks.size == 2) {
                val rank = ranks[0].toLongOrNull() ?: 0L
                val priority = ranks[1].toLongOrNull() ?: 0L
                val delay = item.delay.toLongOrNull() ?: 0L
                // Unparseable parts become 0, and a later entry with the same (rank, priority)
                // pair overwrites the earlier delay.
                result[rank to priority] = delay
            }
        }
        return result
    }
}
