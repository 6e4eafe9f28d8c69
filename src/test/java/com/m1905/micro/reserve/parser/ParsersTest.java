/*
 * Feeds JSON reply strings directly to CinemaParser and GCityParser and checks the dao objects
 * they return, with no server involved. Each parser is given a well-formed reply. The error cases
 * check that a reply whose result does not fit the dao still yields res, code and message, and
 * that a body that is not JSON gives null.
 */
package com.m1905.micro.reserve.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.m1905.micro.reserve.dao.GCity;
import com.m1905.micro.reserve.dao.GHall;
import com.m1905.micro.reserve.dao.GHall$ResultEntity$HallsEntity$DataEntity;
import com.m1905.micro.reserve.dao.Garea;

import org.junit.Test;

/** The parsers turn a server reply into its dao class, and an error reply into res/code/message. */
public class ParsersTest {

    @Test
    public void hallReplyBecomesHalls() {
        // The price arrives as the string 88.5 and is read back as a number, so the parser must
        // convert quoted numbers; the 0.001 delta allows for floating point.
        GHall hall = CinemaParser.parseHall("{\"res\":0,\"result\":{\"code\":0,\"message\":\"\",\"halls\":{\"count\":1,"
                + "\"data\":[{\"id\":7,\"hall_id\":3,\"name\":\"A1\",\"max\":6,\"price\":\"88.5\",\"reserve_status\":1,"
                + "\"images_app_list\":[\"http://images.cinema.example/a.jpg\"]}]}}}");
        assertEquals(0, hall.getRes());
        assertEquals(0, hall.getResult().getCode());
        assertEquals(1, hall.getResult().getHalls().getCount());
        GHall$ResultEntity$HallsEntity$DataEntity d = hall.getResult().getHalls().getData().get(0);
        assertEquals(7, d.getId());
        assertEquals("A1", d.getName());
        assertEquals(88.5, d.getPrice(), 0.001);
        assertEquals("http://images.cinema.example/a.jpg", d.getImages_app_list().get(0));
    }

    @Test
    public void errorReplyKeepsCodeAndMessage() {
        // "halls" is not an object here, so GHall does not fit and the error body is read instead.
        GHall hall = CinemaParser.parseHall("{\"res\":1,\"result\":{\"code\":403,\"message\":\"token invalid\",\"halls\":\"\"}}");
        assertEquals(1, hall.getRes());
        assertEquals(403, hall.getResult().getCode());
        assertEquals("token invalid", hall.getResult().getMessage());
        // Even from the error form, the result has a halls object whose data list is empty rather
        // than null, so callers can take its size without a check.
        assertEquals(0, hall.getResult().getHalls().getData().size());

        // A body that is not JSON at all, such as an HTML error page, gives null instead of an
        // error object.
        assertNull(CinemaParser.parseHall("<html>502</html>"));
    }

    @Test
    public void areaAndCityReplies() {
        Garea area = CinemaParser.parseArea("{\"res\":0,\"result\":{\"code\":0,\"area\":[{\"id\":\"5\",\"name\":\"锦江区\",\"count\":\"3\"}]}}");
        assertEquals("锦江区", area.getResult().getArea().get(0).getName());
        // Garea keeps count as the string "3", so the caller parses it to a number.
        assertEquals(3, Integer.parseInt(area.getResult().getArea().get(0).getCount()));

        GCity city = GCityParser.parseGCity("{\"res\":0,\"result\":{\"code\":0,\"city\":[{\"id\":\"382\",\"name\":\"成都\"}]}}");
        GCity.ResultEntity.CityEntity c = city.getResult().getCity().get(0);
        assertEquals("382", c.getId());
        assertEquals("成都", c.getName());

        // Here city is an object instead of an array, so the error form is read, keeping res 2,
        // code 1 and the message.
        GCity err = GCityParser.parseGCity("{\"res\":2,\"result\":{\"code\":1,\"message\":\"no city\",\"city\":{}}}");
        assertEquals(2, err.getRes());
        assertEquals(1, err.getResult().getCode());
        assertEquals("no city", err.getResult().getMessage());
    }
}
