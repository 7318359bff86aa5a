package search

/**
 * Recursive-descent parser of the calculator search: numbers with decimals, + - * / and ^,
 * parentheses, unary signs and the functions sqrt, sin, cos, tan (degrees). Set [str], start at pos
 * -1, call [nextChar] once, then [parseExpression]; [pos] then tells how far the input was read.
 */
class ExpressionParser {
    var str: String = ""
    var pos: Int = -1
    /** The current character, -1 past the end. */
    var ch: Int = 0

    fun nextChar() {
        ch = if (++pos < str.length) str[pos].code else -1
    }

    private fun eat(charToEat: Char): Boolean {
        while (ch == ' '.code) nextChar()
        if (ch == charToEat.code) {
            nextChar()
            return true
        }
        return false
    }

    /** expression = term { ("+" | "-") term } */
    fun parseExpression(): Double {
        var x = parseTerm()
        while (true) {
            x = when {
                eat('+') -> x + parseTerm()
                eat('-') -> x - parseTerm()
                else -> return x
            }
        }
    }

    /** term = factor { ("*" | "/") factor } */
    private fun parseTerm(): Double {
        var x = parseFactor()
        while (true) {
            x = when {
                eat('*') -> x * parseFactor()
                eat('/') -> x / parseFactor()
                else -> return x
            }
        }
    }

    /** factor = ["+" | "-"] (number | "(" expression ")" | function factor) ["^" factor] */
    private fun parseFactor(): Double {
        if (eat('+')) return parseFactor()
        if (eat('-')) return -parseFactor()
        var x: Double
        while (ch == ' '.code) nextChar()
        val start = pos
        if (eat('(')) {
            x = parseExpression()
            if (!eat(')')) throw RuntimeException("Missing ')'")
        } else if (ch in '0'.code..'9'.code || ch == '.'.code) {
            while (ch in '0'.code..'9'.code || ch == '.'.code) nextChar()
            x = str.substring(start, pos).toDouble()
        } else if (ch in 'a'.code..'z'.code) {
            while (ch in 'a'.code..'z'.code) nextChar()
            val func = str.substring(start, pos)
            x = parseFactor()
            x = when (func) {
                "sqrt" -> Math.sqrt(x)
                "sin" -> Math.sin(Math.toRadians(x))
                "cos" -> Math.cos(Math.toRadians(x))
                "tan" -> Math.tan(Math.toRadians(x))
                else -> throw RuntimeException("Unknown function: $func")
            }
        } else {
            throw RuntimeException("Unexpected: " + ch.toChar())
        }
        if (eat('^')) x = Math.pow(x, parseFactor())
        return x
    }
}
