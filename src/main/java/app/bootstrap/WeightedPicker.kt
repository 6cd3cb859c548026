package app.bootstrap

import android.content.res.Resources
import app.codec.decodeAndDecrypt
import java.util.Random

/**
 * 加权随机选择器
 * 用法:
 * WeightedPicker<String> picker = WeightedPicker.ofString();
 * picker.add(new WeightedItem<>("a"), 1);
 * picker.add(new WeightedItem<>("b"), 2);
 * String value = picker.pick();
 *
 * picker.add(new WeightedItem<>("a"), 1).add(new WeightedItem<>("b"), 2);
 * String value1 = picker.pick();
 */
class WeightedPicker<T> {

    /**
     * 加权项
     *
     * @property value 实例（必须）
     * @property weight 权重
     */
    class WeightedItem<T>(val value: T) {
        var weight = 0
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WeightedItem<*>) return false
            if (value != other.value) return false
            return true
        }

        override fun hashCode(): Int {
            return value?.hashCode() ?: 0
        }

        operator fun component1(): T = value

        fun withValue(value: T = this.value): WeightedItem<T> = WeightedItem<T>(value)

        override fun toString(): String {
            return decodeAndDecrypt(byteArrayOf(), 78) + value + ")"
        }
    }

    private val items = ArrayList<WeightedItem<T>>(8)
    val random: Random by lazy { Random(System.currentTimeMillis()) }
    private var totalWeight = 0

    companion object {
        /**
         * 用于字符串
         * @return picker of string
         */
        @JvmStatic
        fun ofString(): WeightedPicker<String> {
            return WeightedPicker()
        }

        /**
         * 用于整型数字
         * @return picker of int
         */
        @JvmStatic
        fun ofInt(): WeightedPicker<Int> {
            return WeightedPicker()
        }

        /**
         * @param picker 目标选择器
         * @param value 实例对象
         * @param weight 权重
         */
        @Deprecated("move to out scope", ReplaceWith("opt"))
        fun <T> addTo(picker: WeightedPicker<T>, value: T, weight: Int) {
            val item = WeightedItem<T>(value)
            picker.add(item, weight)
        }
    }

    /**
     * 推荐使用
     * @param item 加权项
     * @param weight 权重
     */
    fun add(item: WeightedItem<T>, weight: Int): WeightedPicker<T> {
        if (weight <= 0) return this//忽略无效权重
        item.weight = weight
        totalWeight += weight
        items.add(item)
        return this
    }


    fun pick(): T {
        return pickItem().value
    }


    fun pickItem(): WeightedItem<T> {
        if (items.isEmpty()) throw Resources.NotFoundException(decodeAndDecrypt(byteArrayOf(), 163))//无可选项目
        var r = random.nextInt(totalWeight)// 根据权重生成一个随机数

        // 按照给定的权重，依次遍历列表中每个元素
        for (i in items.indices.reversed()) {
            val item = items[i]
            // 如果随机数小于当前元素的权重，就返回当前元素
            if (r < item.weight) {
                return item
            }
            // 否则就将随机数减去当前元素的权重，继续遍历列表
            r -= item.weight
        }

        // 如果没有找到对应元素，则返回列表中的第一个元素
        return items.first()
    }
}
