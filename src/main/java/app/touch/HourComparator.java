/*
 * Orders values by `kind` for sorting: 0 compares Hour items by time, 1 compares byte arrays, and
 * any other value compares ItemContact items by name. The raw Comparator casts its arguments, so
 * passing another type for a kind throws ClassCastException.
 */
package app.touch;

import com.jalmebex.weather.item.nodel.Hour;

import app.item.model.ItemContact;

import java.util.Comparator;

// 種類に応じて要素を比較し、並べ替えに使います。
public final class HourComparator implements Comparator
{
    public final int kind;

    public HourComparator(int kind)
    {
        this.kind = kind;
    }

    // a b を比較します。
    // a - b の値が 0 より大きい場合は、a を後ろにします。
    // a - b の値が 0 より小さい場合は、b を後ろにします。
    @Override
    public final int compare(Object a, Object b)
    {
        switch(kind)
        {
            case 0: // 1 時間ごとの天気です。
            {
                Hour o1 = (Hour)a;
                Hour o2 = (Hour)b;
                return o1.getTime() - o2.getTime();
            }

            case 1: // バイト配列です。
            {
                byte[] o1 = (byte[])a;
                byte[] o2 = (byte[])b;

                // Shorter arrays sort first. Arrays of equal length compare at the first differing
                // byte as signed values, so {1, 2} comes before {1, 5} (2 - 5 = -3) and -1 before
                // 1.
                if(o1.length == o2.length) // 長さが同じ場合。
                {
                    for(int i = 0; i < o1.length; i ++)
                    {
                        if(o1[i] != o2[i]) // 要素を比較。
                        {
                            return o1[i] - o2[i];
                        }
                    }

                    return 0; // 同じ配列です。
                }
                else
                {
                    return o1.length - o2.length;
                }
            }

            default: // 名前で比較します。
            {
                ItemContact o1 = (ItemContact)a;
                ItemContact o2 = (ItemContact)b;
                return o1.getName().compareTo(o2.getName());
            }
        }
    }
}
