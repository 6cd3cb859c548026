/*
 * Loads history-of-the-day records and publishes the note lines for the day named in the given
 * summary. When the view model's item list is empty, it is filled from the local database on the
 * Default dispatcher. The month and day text built from the summary then selects one cached entry.
 * That entry's note is split into lines, and each line is paired with a title. The pairs go into
 * loadedNames and are posted through liveData.
 */
package data.history

import app.base.util.UiUtils as TextCleaner
import app.db.DatabaseHolder
import app.model3.AlmanacSummary
import app.model3.TextPair
import app.fragment.Log2
import app.util.log.Logger2
import app.model.day.DayEntity
import app.support.crypto.strings.runtime.StringCipher
import app.support.text.builder.TextBuilder
import com.stringguard.runtime.core.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HistoryQueryCoroutine(viewModel: PageViewModel, todayInfo: AlmanacSummary) {
    Log2.logWarning(StringDecoder.decode(byteArrayOf(), 112))
    // 在 Default 调度器上加载数据
    withContext(Dispatchers.Default) {
        // 列表为空时从本地数据库加载
        if (viewModel.items.isEmpty()) {
            // A failed load is only logged, so the list can stay empty and the match below then
            // finds nothing.
            try {
                val hisday = DatabaseHolder.database.value.getHisTodayDao().allDays
                viewModel.items.addAll(hisday)
            } catch (e: Exception) {
                Log2.logWarning(StringCipher.decodeAndDecrypt(byteArrayOf(), 76) + e)
            }
        }
    }
    // An entry matches only when its date equals monthTemp and its summary equals dayTemp.
    val monthTemp = TextBuilder.buildText(StringBuilder(), todayInfo.cacheKey, '月')
    val dayTemp = TextBuilder.buildText(StringBuilder(), todayInfo.loadedNames, '日')
    //匹配对应日期的缓存
    var hisDayInfo: DayEntity? = null
    // The first matching entry wins, and the loop stops there.
    for (hisDay in viewModel.items) {
        if (hisDay.date == monthTemp && hisDay.summary == dayTemp) {
            hisDayInfo = hisDay
            break
        }
    }
    if (hisDayInfo != null) {
        try {
            val max = hisDayInfo.note
            // A null note leaves loadedNames and liveData unchanged.
            if (max != null) {
                val maxTitle: String = TextCleaner.removeMatches(max)
                // The list is cleared before refilling so that lines from a previously shown day
                // do not remain.
                viewModel.loadedNames.clear()
                val lines = maxTitle.split(Regex(StringDecoder.decode(byteArrayOf(), 151)))
                for (line in lines) {
                    val isStarLine = line.indexOf(StringDecoder.decode(byteArrayOf(), 136))
                    // Empty pieces from the split add no pair.
                    if (line.isNotEmpty()) {
                        var starText = line.substring(0, isStarLine)
                        if (!starText.endsWith(StringDecoder.decode(byteArrayOf(), 224))) {
                            starText += ""
                        }
                        // The title is the start of the line followed by the entry's date and
                        // summary text.
                        val eventTitle =
                            starText + hisDayInfo.date + hisDayInfo.summary
                        viewModel.loadedNames.add(TextPair(eventTitle, line))
                    }
                }
                // Observers receive the same list object that was just refilled.
                viewModel.liveData.value = viewModel.loadedNames
            }
        } catch (e: Exception) {
            Logger2.log(StringDecoder.decode(byteArrayOf(), 21), StringCipher.decodeAndDecrypt(byteArrayOf(), 220) + e)
        }
    }
}
