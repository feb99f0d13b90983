package com.velreza.sdk;

import com.velreza.sdk.configuration.ConfigurationManager;
import com.velreza.sdk.configuration.DataComponent;
import com.velreza.sdk.data.ClientInfo;
import com.velreza.sdk.data.DataComperator;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * The DecisionMaker is the entry point to determine whether new data needs to be
 * collected from the device, also it is the key element to evaluate on which occasions the SDK should report back to velreZa
 * 
 */
public class DecisionMaker{

    
    /**
     * Decide whether data should be reported one one server, or not based on
     * the current data and previous data and the configuration file.
     * The expected result for this method is a boolean to determine whether we should report to the
     * server the most recent data or not.
     * 
     * @param current the current data
     * @param previous the previous data
     * @param configManager the configuration
     * @param lastUpdate the last update time
     * @return the result after evaluation
     * @throws UnsupportedEncodingException 
     * @throws NoSuchAlgorithmException 
     */
    public static boolean decide(ClientInfo current, ClientInfo previous, ConfigurationManager configManager, String lastUpdate) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // The configuration maps each data component to a rule such as "ON_CHANGE or
        // TIME_PERIOD(60)".
        Map<DataComponent, String> configuration = configManager.getDataComponentConfiguration();
        DataComperator comperator = new DataComperator(current, previous, Long.valueOf(lastUpdate), configManager);
        boolean decision = false;
        if (!configuration.containsKey(DataComponent.app_data)) {
            //app_data is always evaluated with ON_CHANGE unless configured otherwise
            configuration.put(DataComponent.app_data, "ON_CHANGE");
        }
        // Components are tried in key set order and the first rule that evaluates to true decides.
        for (DataComponent component : configuration.keySet()) {
            String expression = configuration.get(component);
            // Padding parentheses with spaces turns "TIME_PERIOD(60)" into the tokens TIME_PERIOD,
            // (, 60, ).
            expression = expression.replace("(", " ( ").replace(")", " ) ");
            String[] dataArr = expression.split("\\s");
            StringBuilder eval = new StringBuilder();
            // Each recognised token is rewritten as "true", "false", "&&", "||", "(" or ")"; any
            // other token is dropped.
            for (int i = 0 ; i < dataArr.length ; i++) {
                String decisionFactor = dataArr[i];
                if(decisionFactor.equals("and")) {
                    eval.append("&& ");
                    continue;
                }
                if(decisionFactor.equals("or")) {
                    eval.append("|| ");
                    continue;
                }
                if(decisionFactor.equalsIgnoreCase("ON_CHANGE")) {
                    String currentDecision = comperator.evaluateOnChange(component);
                    eval.append(currentDecision + " ");
                    continue;
                }
                if(decisionFactor.equalsIgnoreCase("TIME_PERIOD")) {
                	String timePeriodParameter = getParameter("TIME_PERIOD", expression);
                	String currentDecision = comperator.evaluateTimePeriod(timePeriodParameter);
                	eval.append(currentDecision + " ");
                	//Ensure that next ( ) will not be mapped as part of the rule
                	i += 3;
                	continue;
                }
                
                if(decisionFactor.equalsIgnoreCase("COMPONENT_CHANGE")) {
                    String compName = getParameter("COMPONENT_CHANGE", expression);
                    // valueOf throws IllegalArgumentException when the argument is not a
                    // DataComponent name.
                    DataComponent changedComponent = DataComponent.valueOf(compName);
                    String currentDecision = comperator.evaluateOnChange(changedComponent);
                    eval.append(currentDecision + " ");
                    //Ensure that next ( ) will not be mapped as part of the rule
                    i += 3;
                    continue;
                }
                
                if (decisionFactor.equals("(")) {
                    eval.append("( ");
                    continue;
                }
                if (decisionFactor.equals(")")) {
                    eval.append(") ");
                    continue;
                }           
            }
            String result = evaluateExpression(eval.toString());
            decision = Boolean.parseBoolean(result);
            // Returns at the first true component; the remaining rules are not evaluated.
            if (decision) {
                return true;
            }
        }
        return decision;
    }
    
    /**
     * Helper method to extract parameter from data evaluation tags like COMPONENT_CHANGE() and TIME_PERIOD
     * @param key is the tag name
     * @param expression data string
     * @return parameter inner string that was found
     */
    private static String getParameter(String key, String expression) {
    	// Only the first occurrence of the tag is read, so a second TIME_PERIOD in the same rule
    	// gets the first one's argument.
    	int keyIndex = expression.indexOf(key);
		return expression.substring(expression.indexOf('(', keyIndex)+1,expression.indexOf(')', keyIndex)).trim();
    }
    
    /**
     * Helper method to evaluate logical expressions, in format of Logical operator AND or OR between two boolean expressions
     * the result is a boolean expression (true/false) depends to the logical operator of the expression.
     * @param expression is a string in a format of Logical operator AND \ OR between two boolean expressions, e.g.: true && false, false || true.
     * @return a boolean expression (true/false) depends to the logical operation in the provided expression.
     */
    private static StringBuilder parseExpression(StringBuilder expression) {
        // Expects exactly "operand operator operand"; any operator other than "&&" is treated as
        // OR.
        String[] expressionData = expression.toString().split("\\s");
        boolean firstExpression = Boolean.parseBoolean(expressionData[0].trim());
        String logicalOperation = expressionData[1].trim();
        boolean lastExpression = Boolean.parseBoolean(expressionData[2].trim());
        
        boolean output = false;
        if (logicalOperation.equals("&&")){
            output = firstExpression && lastExpression;
        }
        else {
            output = lastExpression || firstExpression;
        }
       return new StringBuilder(String.valueOf(output));
    }
    
    /**
     * Helper method to evaluate expression s that involve boolean values, logical AND and OR operators and parenthesis.
     * @param expressionContent string representing one or more Boolean algebraic expressions including parenthesis sub expressions.
     * @return a string representing the evaluation result of the overall boolean algebraic expression 'ahead' of the parenthesis in the string. 
     */
    private static String evaluateExpression(String expressionContent) {
        // Evaluates strictly left to right with no precedence: "true || false && false" becomes
        // "true || false" = true, then "true && false" = false.
        String expression = expressionContent.trim();
        if (expression.equals("true") || expression.equals("false")) {
            return expression;
        }
        StringBuilder output = new StringBuilder();
        int counter = 0;
        //Handle nested sequence
        if (!expression.equals("") && !expression.equals(")")) {
            StringTokenizer tokzn = new StringTokenizer(expression);
            while(tokzn.hasMoreTokens()) {
                String token = tokzn.nextToken();
                if (token.equals("(")) {
                    StringBuilder subString = new StringBuilder();
                    // A group ends at the first ")" token found, and its contents are evaluated
                    // recursively.
                    while (tokzn.hasMoreTokens() && !token.equals(")")) {
                        token = tokzn.nextToken();
                        if (!token.equals(")")) {
                            subString.append(token + " ");
                        }
                    }
                    output.append(evaluateExpression(subString.toString()) + " ");
                    counter++;
                }
                    
                else {
                    counter++;
                    output.append(token + " ");
                }
                // Once two operands and an operator are collected they are folded into one value,
                // which becomes the first operand of the next step.
                if (counter == 3) {
                    output = parseExpression(output);
                    output.append(" ");
                    counter = 1;
                }  
             }
        }

        // An empty expression gives "", which Boolean.parseBoolean reads as false.
        return output.toString().trim();
    }
}
