#!/usr/bin/env python3
"""Stand-in for the app's API server (a game's server, which can't be had here): serves the four
calls of networkcall.IGoogleApi on this machine, answering each from the request and from a small
data file (api_data.json beside this file unless --data names another).

    python3 stubs/api_server.py [--port 8080] [--data FILE]
"""
import argparse
import json
import os
from http.server import BaseHTTPRequestHandler, HTTPServer


def dashboard(data, body):
    user = data["users"].get(str(body.get("user_id")))
    answer = dict(data["app"], result=data["games"])
    if user is None:
        answer.update(status="false", msg="User not found", wallet_amt="0",
                      transfer_point_status="0", account_block_status="0")
    else:
        answer.update(user, status="true", msg="Dashboard")
    return answer


def slider_images(data, body):
    return {"status": "true", "msg": "Slider images",
            "sliderdata": [{"slider_image": url} for url in data["slider_images"]]}


def roulette_games(data, body):
    return {"status": "true", "msg": "Running games", "active_result": data["running_games"]}


def roulette_game_status(data, body):
    for game in data["running_games"]:
        if game["game_id"] == str(body.get("game_id")):
            return {"status": "true", "game_status": game["game_status"], "msg": game["msg"]}
    return {"status": "false", "game_status": "0", "msg": "Game not found"}


CALLS = {"/apigetdashboarddata": dashboard, "/apigetsliderimages": slider_images,
         "/apiroulettegame": roulette_games, "/apicheckroulettegamestatus": roulette_game_status}


def handler(data):
    class Handler(BaseHTTPRequestHandler):
        def do_POST(self):
            call = CALLS.get(self.path)
            body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or "{}")
            if call is None:
                self.send_error(404)
                return
            if body.get("app_key") != data["app_key"]:
                answer = {"status": "false", "msg": "Invalid app key"}
            else:
                answer = call(data, body)
            payload = json.dumps(answer).encode()
            self.send_response(200)
            self.send_header("Content-Type", "application/json")
            self.send_header("Content-Length", str(len(payload)))
            self.end_headers()
            self.wfile.write(payload)

    return Handler


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8080)
    parser.add_argument("--data", default=os.path.join(os.path.dirname(__file__), "api_data.json"))
    args = parser.parse_args()
    with open(args.data) as f:
        data = json.load(f)
    server = HTTPServer(("127.0.0.1", args.port), handler(data))
    print("API stand-in on http://127.0.0.1:%d/" % args.port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
